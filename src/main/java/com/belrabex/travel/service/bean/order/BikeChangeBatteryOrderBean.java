package com.belrabex.travel.service.bean.order;

import java.util.List;

/**
 * One page of battery-swap orders.
 */
public class BikeChangeBatteryOrderBean {
    private List<BikeChangeBatteryOrderVO> data;

    public List<BikeChangeBatteryOrderVO> getData() {
        return data;
    }
}
