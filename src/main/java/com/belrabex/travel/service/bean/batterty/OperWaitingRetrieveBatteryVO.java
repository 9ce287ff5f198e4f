package com.belrabex.travel.service.bean.batterty;

/**
 * A battery waiting to be recycled.
 */
public class OperWaitingRetrieveBatteryVO {
    /**
     * 电池编号
     */
    private String batteryNo;
    private long createTime;

    public String getBatteryNo() {
        return batteryNo;
    }

    public long getCreateTime() {
        return createTime;
    }
}
