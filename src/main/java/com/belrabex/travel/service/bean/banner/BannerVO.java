/*
 * Read-only banner holder; getUrl returns the stored URL unchecked.
 */
package com.belrabex.travel.service.bean.banner;

/**
 * 首页banner
 */
public class BannerVO {
    /**
     * 点击打开的网址
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
