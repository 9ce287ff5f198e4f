/*
 * Carries one page of bike warning orders: the list, the PageInfo describing the page and a
 * currDate value, with no logic or parcelling of its own.
 */
package com.belrabex.travel.service.bean.order;

import com.belrabex.travel.service.bean.PageInfo;

import java.util.List;

public class BikeWarningOrderListVO {
    /**
     * A long supplied with the page. This class neither derives nor compares it, and it stays 0
     * until set.
     */
    private long currDate;
    private PageInfo pageInfo;
    private List<BikeWaringOrderVO> data;
    public long getCurrDate() {
        return currDate;
    }
    public void setCurrDate(long currDate) {
        this.currDate = currDate;
    }
    public PageInfo getPageInfo() {
        return pageInfo;
    }
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<BikeWaringOrderVO> getData() {
        return data;
    }

    public void setData(List<BikeWaringOrderVO> data) {
        this.data = data;
    }

}
