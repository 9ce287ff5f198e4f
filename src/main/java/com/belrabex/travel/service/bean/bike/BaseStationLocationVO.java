/*
 * Holds one base-station location fix (x and y coordinates, an address, a time and a radius) and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * are a matched pair: the constructor reads the five fields back in the order writeToParcel wrote
 * them. CREATOR is the hook the framework calls to rebuild an instance through that constructor.
 */
package com.belrabex.travel.service.bean.bike;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseStationLocationVO implements Parcelable {
    /**
     * 基站坐标x
     */
    private double baseStationX;
    /**
     * 基站坐标y
     */
    private double baseStationY;
    /**
     * 基站地址
     */
    private String baseStationAddress;
    /**
     * 基站时间
     */
    private long baseStationTime;
    /**
     * 范围
     */
    private float baseStationRadius;

    public double getBaseStationX() {
        return baseStationX;
    }

    public void setBaseStationX(double baseStationX) {
        this.baseStationX = baseStationX;
    }

    public double getBaseStationY() {
        return baseStationY;
    }

    public void setBaseStationY(double baseStationY) {
        this.baseStationY = baseStationY;
    }

    public String getBaseStationAddress() {
        return baseStationAddress;
    }

    public void setBaseStationAddress(String baseStationAddress) {
        this.baseStationAddress = baseStationAddress;
    }

    public long getBaseStationTime() {
        return baseStationTime;
    }

    public void setBaseStationTime(long baseStationTime) {
        this.baseStationTime = baseStationTime;
    }

    public float getBaseStationRadius() {
        return baseStationRadius;
    }

    public void setBaseStationRadius(float baseStationRadius) {
        this.baseStationRadius = baseStationRadius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.baseStationX);
        dest.writeDouble(this.baseStationY);
        dest.writeString(this.baseStationAddress);
        dest.writeLong(this.baseStationTime);
        dest.writeFloat(this.baseStationRadius);
    }

    public BaseStationLocationVO() {
    }

    /**
     * Mirrors writeToParcel step for step. A null address written by writeString comes back as
     * null.
     */
    protected BaseStationLocationVO(Parcel in) {
        this.baseStationX = in.readDouble();
        this.baseStationY = in.readDouble();
        this.baseStationAddress = in.readString();
        this.baseStationTime = in.readLong();
        this.baseStationRadius = in.readFloat();
    }

    public static final Creator<BaseStationLocationVO> CREATOR = new Creator<BaseStationLocationVO>() {
        @Override
        public BaseStationLocationVO createFromParcel(Parcel source) {
            return new BaseStationLocationVO(source);
        }

        @Override
        public BaseStationLocationVO[] newArray(int size) {
            return new BaseStationLocationVO[size];
        }
    };
}
