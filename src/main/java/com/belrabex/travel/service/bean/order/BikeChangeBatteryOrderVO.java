/*
 * Describes one battery-change order: the bike with its position, online flag and GPS time, the
 * battery position, order and box-opening times, the old battery code, margin and voltage
 * readings, and a Bluetooth MAC. It is a mutable bean with only getters and setters. Implementing
 * Serializable lets the whole object be written by Java serialization, but only if the referenced
 * GPSLanLon and GPSXY instances are themselves serializable at runtime.
 */
package com.belrabex.travel.service.bean.order;

import java.io.Serializable;

public class BikeChangeBatteryOrderVO  implements Serializable {
    private String bikeCode;
    private String bikeGpsName;
    /**
     * Bike coordinates are strings, unlike the double pairs used for other positions; they must be
     * parsed before numeric use, and a null or non-numeric value fails at that point.
     */
    private String bikeLatitude;
    private String bikeLongitude;

    /**
     * Integer flag whose values are not given any meaning within this class.
     */
    private int online;
    private long gpsTime;
    /**
     * If this object is serialized while battGps holds an instance that is not Serializable, the
     * write throws NotSerializableException.
     */
    private GPSLanLon battGps;

    private long changeTime;
    private int id;
    private String oldBattCode;
    private long openBoxTime;
    private String orderNum;
    private long orderTime;
    private String userGpsName;
    /**
     * Margin and voltage accept any double; this class performs no range check.
     */
    private double margin;
    private double voltage;
    /**
     * Integer codes whose values this class neither checks nor interprets.
     */
    private int isUnLocked;
    private int iconType;
    /**
     * Like battGps, recycle must hold a serializable instance, or be null, for Java serialization
     * of this order to succeed.
     */
    private GPSXY recycle;
    /**
     * Stored exactly as given, with no MAC format validation.
     */
    private String bluetoothMac;

    public GPSXY getRecycle() {
        return recycle;
    }

    public void setRecycle(GPSXY recycle) {
        this.recycle = recycle;
    }

    public String getBikeCode() {
        return bikeCode;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    public String getBikeGpsName() {
        return bikeGpsName;
    }

    public void setBikeGpsName(String bikeGpsName) {
        this.bikeGpsName = bikeGpsName;
    }

    public String getBikeLatitude() {
        return bikeLatitude;
    }

    public void setBikeLatitude(String bikeLatitude) {
        this.bikeLatitude = bikeLatitude;
    }

    public String getBikeLongitude() {
        return bikeLongitude;
    }

    public void setBikeLongitude(String bikeLongitude) {
        this.bikeLongitude = bikeLongitude;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOldBattCode() {
        return oldBattCode;
    }

    public void setOldBattCode(String oldBattCode) {
        this.oldBattCode = oldBattCode;
    }

    public long getOpenBoxTime() {
        return openBoxTime;
    }

    public void setOpenBoxTime(long openBoxTime) {
        this.openBoxTime = openBoxTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getUserGpsName() {
        return userGpsName;
    }

    public void setUserGpsName(String userGpsName) {
        this.userGpsName = userGpsName;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public int getIsUnLocked() {
        return isUnLocked;
    }

    public void setIsUnLocked(int isUnLocked) {
        this.isUnLocked = isUnLocked;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public GPSLanLon getBattGps() {
        return battGps;
    }

    public void setBattGps(GPSLanLon battGps) {
        this.battGps = battGps;
    }

    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }



    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }


}
