package com.belrabex.travel.service.bean.other;

/**
 * One corner of an electronic fence.
 */
public class ElectronicFencePointVO {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
