package com.belrabex.travel.service.bean.bike;

/**
 * A bike fitted with a battery, waiting to go online.
 */
public class BikeAssemblyVO {
    /**
     * 车辆编号
     */
    private String bikeCode;
    /**
     * 电压
     */
    private double voltage;

    public String getBikeCode() {
        return bikeCode;
    }

    public double getVoltage() {
        return voltage;
    }
}
