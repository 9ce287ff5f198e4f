package com.belrabex.travel.service.bean.bike;

import com.belrabex.travel.service.bean.PageInfo;
import java.util.List;

/**
 * One page of bikes put into a store.
 */
public class BikeInStoreBean {
    private List<BikeVO> data;
    private PageInfo pageInfo;

    public List<BikeVO> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
