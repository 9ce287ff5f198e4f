package com.belrabex.travel.service.bean;

import java.util.List;

/**
 * 分页列表: one page of data, the paging info and, for some lists, a total amount.
 */
public class CommenListBean<T> {
    private List<T> data;
    private PageInfo pageInfo;
    /**
     * 数量
     */
    private int amount;

    public List<T> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public int getAmount() {
        return amount;
    }
}
