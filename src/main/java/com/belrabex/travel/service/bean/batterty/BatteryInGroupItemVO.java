/*
 * Describes one battery in a recycle batch: its code, creation and receive times as longs, and
 * charge margin and voltage as doubles, each with a plain getter and setter.
 */
package com.belrabex.travel.service.bean.batterty;

public class BatteryInGroupItemVO {

    /**
     * 电池号
     **/
    private String batteryCode;

    private long createTime;

    /**
     * 电量百分比
     **/
    private double margin;

    /**
     * 电压
     **/
    private double voltage;

    /**
     * Shares its name with the batch-level field in BatteryGroupVO, but nothing here ties the two
     * values together.
     */
    private long ysReceiveTime;

    public String getBatteryCode() {
        return batteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        this.batteryCode = batteryCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getMargin() {
        return margin;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setMargin(double margin) {
        this.margin = margin;
    }

    public long getYsReceiveTime() {
        return ysReceiveTime;
    }

    public void setYsReceiveTime(long ysReceiveTime) {
        this.ysReceiveTime = ysReceiveTime;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }
}
