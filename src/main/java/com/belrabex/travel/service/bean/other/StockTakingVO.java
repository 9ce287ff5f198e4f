/*
 * One stocktaking entry: the bike or battery number, who counted it and when, as read, plus a
 * display string for the time.
 */
package com.belrabex.travel.service.bean.other;

/**
 * One bike or battery counted in a stocktaking.
 */
public class StockTakingVO {
    /**
     * 车辆编号
     */
    private String code;
    /**
     * 电池编号
     */
    private String batteryNo;
    /**
     * 盘点人
     */
    private String userName;
    /**
     * 盘点时间
     */
    private long stocktakingTime;
    /**
     * 格式化后的盘点时间
     */
    private String formatTieme;

    public String getCode() {
        return code;
    }

    /**
     * code is settable, unlike batteryNo.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public String getUserName() {
        return userName;
    }

    public long getStocktakingTime() {
        return stocktakingTime;
    }

    public String getFormatTieme() {
        return formatTieme;
    }

    /**
     * Nothing here derives this from stocktakingTime; the two differ unless the caller sets this
     * from that.
     */
    public void setFormatTieme(String formatTieme) {
        this.formatTieme = formatTieme;
    }
}
