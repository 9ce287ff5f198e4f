/*
 * One page of battery-swap orders: getData gives the rows, and getPageInfo gives the paging with
 * its total count.
 */
package com.belrabex.travel.service.bean.order;

import com.belrabex.travel.service.bean.PageInfo;

import java.util.List;

/**
 * One page of battery-swap orders.
 */
public class BikeChangeBatteryOrderBean {
    private List<BikeChangeBatteryOrderVO> data;
    private PageInfo pageInfo;

    public List<BikeChangeBatteryOrderVO> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
