/*
 * Describes one bike in a battery-change list: its battery identifiers, bike and battery positions
 * with their times, voltage, city and raw status ints. It implements Serializable, but Java
 * serialization of an instance succeeds only when gpsXy, battGps and recycle are each null or
 * serializable themselves. There is no logic beyond field access, so every value is stored exactly
 * as given.
 */
package com.belrabex.travel.service.bean.order;

import java.io.Serializable;

public class ChangeBatteryBikeVO  implements Serializable {

    private String batteryNo;
    private String code;
    /**
     * The bike position is held apart from battGps, so the bike and its battery can report
     * different places, each timed separately by gpsTime and battGpsTime.
     */
    private GPSLanLon gpsXy ;
    /**
     * A double with no unit or range check in this class.
     */
    private double margin;
    private long gpsTime;
    private GPSXY recycle; //回收区域
    private String localCity; //所在城市
    /**
     * state, iconType and online are raw ints whose meanings are not defined here. Their setters
     * accept any value, including negatives.
     */
    private int state;
    private double  voltage ;  //电池电压
    private int iconType;
    /**
     * Stays 0 until set, which cannot be told apart from a stored 0.
     */
    private long lowPowerTime;
    private GPSLanLon battGps;
    /**
     * Stored separately from batteryNo; the class never compares or synchronises the two, so they
     * can disagree.
     */
    private String battCode;//当前电池ID
    private long battGpsTime;
    private String bikeLocation;
    private String battLocation;
    private int online;
    /**
     * Kept verbatim as a string with no format check.
     */
    private String bluetoothMac;

    public long getLowPowerTime() {
        return lowPowerTime;
    }

    public void setLowPowerTime(long lowPowerTime) {
        this.lowPowerTime = lowPowerTime;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public void setBatteryNo(String batteryNo) {
        this.batteryNo = batteryNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public GPSLanLon getGpsXy() {
        return gpsXy;
    }

    public void setGpsXy(GPSLanLon gpsXy) {
        this.gpsXy = gpsXy;
    }

    public GPSXY getRecycle() {
        return recycle;
    }

    public void setRecycle(GPSXY recycle) {
        this.recycle = recycle;
    }

    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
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

    public String getBattCode() {
        return battCode;
    }

    public void setBattCode(String battCode) {
        this.battCode = battCode;
    }

    public long getBattGpsTime() {
        return battGpsTime;
    }

    public void setBattGpsTime(long battGpsTime) {
        this.battGpsTime = battGpsTime;
    }

    public String getBikeLocation() {
        return bikeLocation;
    }

    public void setBikeLocation(String bikeLocation) {
        this.bikeLocation = bikeLocation;
    }

    public String getBattLocation() {
        return battLocation;
    }

    public void setBattLocation(String battLocation) {
        this.battLocation = battLocation;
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
