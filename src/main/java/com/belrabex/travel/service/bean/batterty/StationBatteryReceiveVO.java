/*
 * Serializable record of one battery as received at a station: its code, id, charge margin and
 * voltage, plus a time and a staff name for each of the store, retrieve and truck steps, and a
 * separate realName string. Times are longs and numbers are primitives, so unset values read 0
 * while unset strings read null. It carries data only; no method checks or relates any two fields.
 */
package com.belrabex.travel.service.bean.batterty;

import java.io.Serializable;

public class StationBatteryReceiveVO implements Serializable {

    /**
     * 电池号
     **/
    private String batteryCode;

    /**
     * 入库时间
     **/
    private long inStoreTime;

    /**
     * Separate from the three staff-name fields; nothing in this class says which step it belongs
     * to.
     */
    private String realName;

    /**
     * 电池电量百分比
     **/
    private double margin;

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int id;

    /**
     * Pairs with gsRetrieveUserName, but the two are set independently.
     */
    private long gsRetrieveTime;

    /**
     * 工作人员
     **/
    private String gsRetrieveUserName;

    /**
     * 入库操作的人员
     **/
    private String inStoreUserName;

    /**
     * 接收车辆的时间
     **/
    private long truckRetrieveTime;

    /**
     * 接收车辆的工作人员
     **/
    private String truckRetrieveUserName;

    /**
     * 电压
     **/
    private double voltage;

    public String getBatteryCode() {
        return batteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        this.batteryCode = batteryCode;
    }

    public long getInStoreTime() {
        return inStoreTime;
    }

    /**
     * Takes the time as a long, with no unit and no order check against the other times.
     */
    public void setInStoreTime(long inStoreTime) {
        this.inStoreTime = inStoreTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getGsRetrieveTime() {
        return gsRetrieveTime;
    }

    public void setGsRetrieveTime(long gsRetrieveTime) {
        this.gsRetrieveTime = gsRetrieveTime;
    }

    public String getGsRetrieveUserName() {
        return gsRetrieveUserName;
    }

    public void setGsRetrieveUserName(String gsRetrieveUserName) {
        this.gsRetrieveUserName = gsRetrieveUserName;
    }

    public String getInStoreUserName() {
        return inStoreUserName;
    }

    public void setInStoreUserName(String inStoreUserName) {
        this.inStoreUserName = inStoreUserName;
    }

    public long getTruckRetrieveTime() {
        return truckRetrieveTime;
    }

    public void setTruckRetrieveTime(long truckRetrieveTime) {
        this.truckRetrieveTime = truckRetrieveTime;
    }

    public String getTruckRetrieveUserName() {
        return truckRetrieveUserName;
    }

    public void setTruckRetrieveUserName(String truckRetrieveUserName) {
        this.truckRetrieveUserName = truckRetrieveUserName;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }
}
