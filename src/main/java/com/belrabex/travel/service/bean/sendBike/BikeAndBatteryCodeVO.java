package com.belrabex.travel.service.bean.sendBike;

/**
 * A scanned bike code and its battery code.
 */
public class BikeAndBatteryCodeVO {
    /**
     * 车辆编号
     */
    private String bikeCode;
    /**
     * 电池编号
     */
    private String batteryNo;

    public String getBikeCode() {
        return bikeCode;
    }

    public String getBatteryNo() {
        return batteryNo;
    }
}
