package com.belrabex.travel.service.bean.other;

/**
 * 版本更新日志
 */
public class UpdateLogVO {
    /**
     * 安装包地址
     */
    private String url;
    private int versionCode;
    /**
     * 版本名称
     */
    private String versions;
    private long createTime;
    /**
     * 更新内容(HTML)
     */
    private String description;
    /**
     * Set by the app, not sent by the server: true on the first (latest) entry of the log.
     */
    private boolean newest;

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersions() {
        return versions;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNewest() {
        return newest;
    }

    public void setNewest(boolean newest) {
        this.newest = newest;
    }
}
