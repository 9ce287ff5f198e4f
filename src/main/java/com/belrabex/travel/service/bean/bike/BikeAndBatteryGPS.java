/*
 * Carries the latest position data for a bike and its battery as a Parcelable: update times, x/y
 * values, address strings, and one GPSLanLon object for each. The scalar x/y fields and the
 * GPSLanLon objects sit side by side with no code linking them, so setting one does not update the
 * other. writeToParcel and the Parcel constructor must list the ten fields in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.belrabex.travel.service.bean.bike;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrabex.travel.service.bean.order.GPSLanLon;

public class BikeAndBatteryGPS implements Parcelable {
    // 车辆更新时间
    private long bikeUpdateTime;
    /**
     * Battery-side counterpart of bikeUpdateTime. In the parcel it is written after the battery
     * GPSLanLon, not next to bikeUpdateTime.
     */
    private long battUpdateTime;
    // 车辆Y位置
    private double bikeGpsY;
    // 车辆X位置
    private double bikeGpsX;
    // 车辆位置
    private String bikeLocation;
    /**
     * Battery position as a GPSLanLon. It is parceled with writeParcelable, so GPSLanLon has to be
     * Parcelable.
     */
    private GPSLanLon battGpsXy;
    // 电池Y位置
    private double batteryGpsY;
    // 电池X位置
    private double batteryGpsX;
    // 电池位置
    private String batteryLocation;
    /**
     * Bike position as a GPSLanLon, although it is declared after the battery fields; it is the
     * last value in the parcel.
     */
    private GPSLanLon bikeGpXy;

    public long getBikeUpdateTime() {
        return bikeUpdateTime;
    }

    public void setBikeUpdateTime(long bikeUpdateTime) {
        this.bikeUpdateTime = bikeUpdateTime;
    }

    public double getBikeGpsY() {
        return bikeGpsY;
    }

    public void setBikeGpsY(double bikeGpsY) {
        this.bikeGpsY = bikeGpsY;
    }

    public double getBikeGpsX() {
        return bikeGpsX;
    }

    public void setBikeGpsX(double bikeGpsX) {
        this.bikeGpsX = bikeGpsX;
    }

    public String getBikeLocation() {
        return bikeLocation;
    }

    public void setBikeLocation(String bikeLocation) {
        this.bikeLocation = bikeLocation;
    }

    public GPSLanLon getBattGpsXy() {
        return battGpsXy;
    }

    public void setBattGpsXy(GPSLanLon battGpsXy) {
        this.battGpsXy = battGpsXy;
    }

    public long getBattUpdateTime() {
        return battUpdateTime;
    }

    public void setBattUpdateTime(long battUpdateTime) {
        this.battUpdateTime = battUpdateTime;
    }

    public double getBatteryGpsY() {
        return batteryGpsY;
    }

    public void setBatteryGpsY(double batteryGpsY) {
        this.batteryGpsY = batteryGpsY;
    }

    public double getBatteryGpsX() {
        return batteryGpsX;
    }

    public void setBatteryGpsX(double batteryGpsX) {
        this.batteryGpsX = batteryGpsX;
    }

    public String getBatteryLocation() {
        return batteryLocation;
    }

    public void setBatteryLocation(String batteryLocation) {
        this.batteryLocation = batteryLocation;
    }

    public GPSLanLon getBikeGpXy() {
        return bikeGpXy;
    }

    public void setBikeGpXy(GPSLanLon bikeGpXy) {
        this.bikeGpXy = bikeGpXy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.bikeUpdateTime);
        dest.writeDouble(this.bikeGpsY);
        dest.writeDouble(this.bikeGpsX);
        dest.writeString(this.bikeLocation);
        dest.writeParcelable(this.battGpsXy, flags);
        dest.writeLong(this.battUpdateTime);
        dest.writeDouble(this.batteryGpsY);
        dest.writeDouble(this.batteryGpsX);
        dest.writeString(this.batteryLocation);
        dest.writeParcelable(this.bikeGpXy, flags);
    }

    public BikeAndBatteryGPS() {
    }

    protected BikeAndBatteryGPS(Parcel in) {
        this.bikeUpdateTime = in.readLong();
        this.bikeGpsY = in.readDouble();
        this.bikeGpsX = in.readDouble();
        this.bikeLocation = in.readString();
        // The GPSLanLon class loader lets readParcelable find that type's CREATOR; a null written
        // by writeParcelable reads back as null.
        this.battGpsXy = in.readParcelable(GPSLanLon.class.getClassLoader());
        this.battUpdateTime = in.readLong();
        this.batteryGpsY = in.readDouble();
        this.batteryGpsX = in.readDouble();
        this.batteryLocation = in.readString();
        this.bikeGpXy = in.readParcelable(GPSLanLon.class.getClassLoader());
    }

    public static final Creator<BikeAndBatteryGPS> CREATOR = new Creator<BikeAndBatteryGPS>() {
        @Override
        public BikeAndBatteryGPS createFromParcel(Parcel source) {
            return new BikeAndBatteryGPS(source);
        }

        @Override
        public BikeAndBatteryGPS[] newArray(int size) {
            return new BikeAndBatteryGPS[size];
        }
    };
}
