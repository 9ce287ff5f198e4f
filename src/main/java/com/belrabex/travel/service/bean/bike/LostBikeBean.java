/*
 * One page of lost bikes: getData gives the rows, and getPageInfo gives the paging, including the
 * total count.
 */
package com.belrabex.travel.service.bean.bike;

import com.belrabex.travel.service.bean.PageInfo;
import java.util.List;

/**
 * One page of lost bikes.
 */
public class LostBikeBean {
    private List<LostBikeVO> data;
    private PageInfo pageInfo;

    public List<LostBikeVO> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
