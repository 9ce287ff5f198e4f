/*
 * One page of stores: getData gives the OperStoreVO rows, and getPageInfo gives the paging with
 * its total count.
 */
package com.belrabex.travel.service.bean.repertory;

import com.belrabex.travel.service.bean.PageInfo;
import java.util.List;

/**
 * One page of stores.
 */
public class OperStoreBean {
    private List<OperStoreVO> data;
    private PageInfo pageInfo;

    public List<OperStoreVO> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
