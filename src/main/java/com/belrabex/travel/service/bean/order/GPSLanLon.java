/*
 * Holds a latitude and longitude. writeToParcel writes lat then lon as doubles, and the Parcel
 * constructor reads them in that order, so reversing either side would swap the two coordinates
 * without any error. The setters let a position be filled before parcelling.
 */
package com.belrabex.travel.service.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 经纬度坐标. Parcelable for the beans that parcel it, Serializable for the ones that serialize it.
 * 0 means no position.
 */
public class GPSLanLon implements Parcelable, Serializable {
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
    }

    /**
     * Both coordinates start at 0.0, the no-position value, until set.
     */
    public GPSLanLon() {
    }

    protected GPSLanLon(Parcel in) {
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    /**
     * Android looks up this field by name when unparcelling, as with the other Parcelable beans.
     */
    public static final Creator<GPSLanLon> CREATOR = new Creator<GPSLanLon>() {
        @Override
        public GPSLanLon createFromParcel(Parcel source) {
            return new GPSLanLon(source);
        }

        @Override
        public GPSLanLon[] newArray(int size) {
            return new GPSLanLon[size];
        }
    };
}
