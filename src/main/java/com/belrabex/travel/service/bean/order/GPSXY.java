package com.belrabex.travel.service.bean.order;

import java.io.Serializable;

/**
 * 坐标 as X and Y: gpsX is the latitude and gpsY the longitude. Serializable, because the beans
 * holding it write it with writeSerializable.
 */
public class GPSXY implements Serializable {
    private double gpsX;
    private double gpsY;

    public double getGpsX() {
        return gpsX;
    }

    public double getGpsY() {
        return gpsY;
    }
}
