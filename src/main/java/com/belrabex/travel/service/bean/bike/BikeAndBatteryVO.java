/*
 * Groups the identifiers of a bike, its lock, its battery and the battery's lock with the city,
 * two GPSLanLon positions, a voltage and the remaining charge in a plain mutable holder. It
 * implements neither Parcelable nor Serializable. The setters store the given GPSLanLon references
 * rather than copies, so mutating a passed object also changes what this holder returns.
 */
package com.belrabex.travel.service.bean.bike;

import com.belrabex.travel.service.bean.order.GPSLanLon;

public class BikeAndBatteryVO {
    /**
     * 车id
     */
    private String bikeCode;
    /**
     * 锁id
     */
    private String boxCode;
    /**
     * 电池id
     */
    private String batteryCode;
    /**
     * 电池锁id
     */
    private String battBoxCode;
    /**
     * 城市
     */
    private String localCity;
    /**
     * 车gps位置
     */
    private GPSLanLon gpsXy_bike;
    /**
     * 电池gps位置
     */
    private GPSLanLon gpsXy_battery;
    /**
     * 电池电压
     */
    private double voltage;
    /**
     * 电池余量
     */
    private double margin;

    public String getBattBoxCode() {
        return battBoxCode;
    }

    public void setBattBoxCode(String battBoxCode) {
        this.battBoxCode = battBoxCode;
    }

    public String getBatteryCode() {
        return batteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        this.batteryCode = batteryCode;
    }

    public String getBikeCode() {
        return bikeCode;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public GPSLanLon getGpsXy_battery() {
        return gpsXy_battery;
    }

    /**
     * Stores the reference itself, and the getter returns that same object, so changes made
     * through either side are shared.
     */
    public void setGpsXy_battery(GPSLanLon gpsXy_battery) {
        this.gpsXy_battery = gpsXy_battery;
    }

    public GPSLanLon getGpsXy_bike() {
        return gpsXy_bike;
    }

    public void setGpsXy_bike(GPSLanLon gpsXy_bike) {
        this.gpsXy_bike = gpsXy_bike;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public double getMargin() {
        return margin;
    }

    /**
     * Accepts any double with no range check, including negative values.
     */
    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }
}
