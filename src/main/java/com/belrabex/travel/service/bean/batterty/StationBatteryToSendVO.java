/*
 * Holds a battery record: id, battCode, a separate code string, in-store, add-store and receive
 * times as longs, and margin and voltage as doubles, with plain accessors and no logic. Unset
 * numbers read 0 and unset strings read null.
 */
package com.belrabex.travel.service.bean.batterty;

public class StationBatteryToSendVO {

    /**
     * id
     **/
    private int id;

    /**
     * 电池号
     **/
    private String battCode;

    /**
     * Kept apart from battCode; neither is set from the other here.
     */
    private String code;

    /**
     * 在库时间
     **/
    private long inStoreTime;

    /**
     * 库存电量百分比
     **/
    private double margin;

    /**
     * 增加库存时间
     **/
    private long addStoreTime;

    /**
     * 工作人员接收时间
     **/
    private long receiveTime;

    /**
     * 电池电压
     **/
    private double voltage;

    public String getBattCode() {
        return battCode;
    }

    public void setBattCode(String battCode) {
        this.battCode = battCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getInStoreTime() {
        return inStoreTime;
    }

    public void setInStoreTime(long inStoreTime) {
        this.inStoreTime = inStoreTime;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    /**
     * Independent of inStoreTime; no method derives one from the other.
     */
    public long getAddStoreTime() {
        return addStoreTime;
    }

    public void setAddStoreTime(long addStoreTime) {
        this.addStoreTime = addStoreTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getVoltage() {
        return voltage;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }
}
