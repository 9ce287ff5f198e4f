package com.belrabex.travel.service.bean.batterty;

import com.belrabex.travel.service.bean.PageInfo;
import java.util.List;

/**
 * One page of batteries put into a store.
 */
public class BatteryInStoreBean {
    private List<BikeBatteryVO> data;
    private PageInfo pageInfo;

    public List<BikeBatteryVO> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
