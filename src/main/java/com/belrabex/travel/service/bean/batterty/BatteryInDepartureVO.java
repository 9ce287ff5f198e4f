/*
 * Read-only record of one claimed battery: its number, its claim time as a long and its voltage,
 * each returned unchanged by its getter.
 */
package com.belrabex.travel.service.bean.batterty;

/**
 * A battery the operator has claimed.
 */
public class BatteryInDepartureVO {
    /**
     * 电池编号
     */
    private String batteryNo;
    /**
     * 领取时间
     */
    private long receiveTime;
    /**
     * 电压
     */
    private double voltage;

    public String getBatteryNo() {
        return batteryNo;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public double getVoltage() {
        return voltage;
    }
}
