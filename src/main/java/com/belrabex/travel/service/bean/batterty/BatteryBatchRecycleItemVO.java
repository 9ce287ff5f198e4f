/*
 * Read-only row of a batch recycle list: the battery number, two times held as longs, a type and
 * the voltage, each returned as stored.
 */
package com.belrabex.travel.service.bean.batterty;

/**
 * One battery in a batch recycle list.
 */
public class BatteryBatchRecycleItemVO {
    /**
     * 电池编号
     */
    private String batteryNo;
    private long createTime;
    /**
     * 领取时间
     */
    private long receiveTime;
    /**
     * This code gives type no meaning.
     */
    private int type;
    /**
     * 电压
     */
    private double voltage;

    public String getBatteryNo() {
        return batteryNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getType() {
        return type;
    }

    public double getVoltage() {
        return voltage;
    }
}
