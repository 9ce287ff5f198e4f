/*
 * Carries one Wi-Fi position fix (a time, an address text, a coordinate pair and a radius) and
 * implements Parcelable so Android can flatten and rebuild it. writeToParcel and the Parcel
 * constructor must handle the five fields in one shared order. CREATOR is the static entry point
 * the framework uses to rebuild instances and arrays.
 */
package com.belrabex.travel.service.bean.bike;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiLocationVO implements Parcelable{

    private long wifiTime;
    private String wifiAddress;
    private double wifiY;
    private double wifiX;
    private float wifiRadius;

    public long getWifiTime() {
        return wifiTime;
    }

    public void setWifiTime(long wifiTime) {
        this.wifiTime = wifiTime;
    }

    public String getWifiAddress() {
        return wifiAddress;
    }

    public void setWifiAddress(String wifiAddress) {
        this.wifiAddress = wifiAddress;
    }

    public double getWifiY() {
        return wifiY;
    }

    public void setWifiY(double wifiY) {
        this.wifiY = wifiY;
    }

    public double getWifiX() {
        return wifiX;
    }

    public void setWifiX(double wifiX) {
        this.wifiX = wifiX;
    }

    public float getWifiRadius() {
        return wifiRadius;
    }

    public void setWifiRadius(float wifiRadius) {
        this.wifiRadius = wifiRadius;
    }

    @Override
    public int describeContents() {
        // Returning 0 marks the flattened form as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is long, String, double, double, float, with wifiY before wifiX. Reading in
        // any other order would take later values from the wrong bytes.
        dest.writeLong(this.wifiTime);
        dest.writeString(this.wifiAddress);
        dest.writeDouble(this.wifiY);
        dest.writeDouble(this.wifiX);
        dest.writeFloat(this.wifiRadius);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one is needed to build an instance through the setters.
     */
    public WifiLocationVO() {
    }

    /**
     * Reads back in exactly the write order, with wifiY before wifiX; any field added to
     * writeToParcel needs a matching read at the same position here.
     */
    protected WifiLocationVO(Parcel in) {
        this.wifiTime = in.readLong();
        this.wifiAddress = in.readString();
        this.wifiY = in.readDouble();
        this.wifiX = in.readDouble();
        this.wifiRadius = in.readFloat();
    }

    /**
     * Parcelable looks for a public static field with this exact name; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<WifiLocationVO> CREATOR = new Parcelable.Creator<WifiLocationVO>() {
        @Override
        public WifiLocationVO createFromParcel(Parcel source) {
            return new WifiLocationVO(source);
        }

        @Override
        public WifiLocationVO[] newArray(int size) {
            return new WifiLocationVO[size];
        }
    };
}
