/*
 * Describes one bike: its id, bike code, lock number, code, Bluetooth MAC, frame number, state,
 * battery number, voltage, operation time, store id, online flag and first stocking details. It
 * implements Serializable rather than Parcelable. Java serialization therefore writes every
 * non-transient field by name, and no hand-written parcel order has to be kept in step.
 */
package com.belrabex.travel.service.bean.bike;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the JVM derives one from the class shape. Adding or removing
 * a field makes copies serialized earlier unreadable.
 */
public class BikeVO implements Serializable {
    /**
     * id
     */
    private int id;
    /**
     * 车辆编码
     */
    private String bikeCode;
    /**
     * 锁 编号
     */
    private String boxCode;
    /**
     * 车辆码
     */
    private String code;
    /**
     * 车辆Mac码
     */
    private String bluetoothMac;
    /**
     * 车辆车架号
     */
    private String bikeFrameNum;
    /**
     * 车辆状态
     */
    private int state;
    /**
     * 电池 编号
     */
    private String batteryNo;
    /**
     * 电压
     */
    private double voltage;
    /**
     * 操作时间
     */
    private long operTime;
    /**
     * 站点 编码
     */
    private int storeId;
    /**
     * 是否在线
     */
    private int isOnline;

    /**
     * Time of the first stocking, paired with initUserName below; like operTime it is a long, with
     * no unit fixed here.
     */
    private long initInStoreTime;
    /**
     * 最初入库人员
     */
    private String initUserName;

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public int getId() {
        return id;
    }

    public String getBikeFrameNum() {
        return bikeFrameNum;
    }

    public void setBikeFrameNum(String bikeFrameNum) {
        this.bikeFrameNum = bikeFrameNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    /**
     * State is an int here, while BikeDetailBean and BikeDetailVO keep state as a String.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getOperTime() {
        return operTime;
    }

    public void setOperTime(long operTime) {
        this.operTime = operTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public long getInitInStoreTime() {
        return initInStoreTime;
    }

    public void setInitInStoreTime(long initInStoreTime) {
        this.initInStoreTime = initInStoreTime;
    }

    public String getInitUserName() {
        return initUserName;
    }

    public void setInitUserName(String initUserName) {
        this.initUserName = initUserName;
    }

    public String getBikeCode() {
        return bikeCode;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    /**
     * isOnline is an int flag; this class gives no meaning to specific values.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public void setBatteryNo(String batteryNo) {
        this.batteryNo = batteryNo;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }
}
