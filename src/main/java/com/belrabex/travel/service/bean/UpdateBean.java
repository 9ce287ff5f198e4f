/*
 * Read-only version check result; the getters return the raw flags and URL, so callers compare
 * isUpdate and forces with 1 themselves.
 */
package com.belrabex.travel.service.bean;

/**
 * 版本更新信息
 */
public class UpdateBean {
    /**
     * 1有新版本
     */
    private int isUpdate;
    /**
     * 安装包地址
     */
    private String url;
    /**
     * 1强制更新,0提示更新
     */
    private int forces;

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getUrl() {
        return url;
    }

    public int getForces() {
        return forces;
    }
}
