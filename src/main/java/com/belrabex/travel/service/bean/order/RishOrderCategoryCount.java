/*
 * Carries seven int counts, one per category such as out of range, offline, lost battery or GPS
 * shift, and passes them between Android components as a Parcelable. writeToParcel writes the
 * counts in a fixed order, and the Parcel constructor, called through CREATOR, reads them back in
 * that order.
 */
package com.belrabex.travel.service.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each count defaults to 0, and no setter checks its value, so negative numbers are stored and
 * parcelled as given.
 */
public class RishOrderCategoryCount implements  Parcelable {
    //    出范围
    private int outOfRange;
    //    异常
    private int abnormal;
    //  离线时长
    private int offLine;
    //丢电池
    private int lostBattery;
    //    gps 移位
    private int gps;
    //  无渲染
    private int noRender;
//    上报丢失
    private int outside;
    public int getOutOfRange() {
        return outOfRange;
    }

    public void setOutOfRange(int outOfRange) {
        this.outOfRange = outOfRange;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public int getOffLine() {
        return offLine;
    }

    public void setOffLine(int offLine) {
        this.offLine = offLine;
    }

    public int getLostBattery() {
        return lostBattery;
    }

    public void setLostBattery(int lostBattery) {
        this.lostBattery = lostBattery;
    }

    public int getGps() {
        return gps;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }

    public int getNoRender() {
        return noRender;
    }

    public void setNoRender(int noRender) {
        this.noRender = noRender;
    }

    public int getOutside() {
        return outside;
    }

    public void setOutside(int outside) {
        this.outside = outside;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven ints in field declaration order, and the constructor below must read
        // them in that same order. Swapping two lines on one side silently swaps two counts; for
        // example, outOfRange 4 and abnormal 9 would arrive as 9 and 4.
        dest.writeInt(this.outOfRange);
        dest.writeInt(this.abnormal);
        dest.writeInt(this.offLine);
        dest.writeInt(this.lostBattery);
        dest.writeInt(this.gps);
        dest.writeInt(this.noRender);
        dest.writeInt(this.outside);
    }

    public RishOrderCategoryCount() {
    }

    /**
     * Restores the counts from a Parcel filled by writeToParcel. It is protected, so outside code
     * goes through CREATOR.
     */
    protected RishOrderCategoryCount(Parcel in) {
        this.outOfRange = in.readInt();
        this.abnormal = in.readInt();
        this.offLine = in.readInt();
        this.lostBattery = in.readInt();
        this.gps = in.readInt();
        this.noRender = in.readInt();
        this.outside = in.readInt();
    }

    /**
     * Used by Android to rebuild instances; newArray(size) returns an array of nulls, not filled
     * objects.
     */
    public static final Parcelable.Creator<RishOrderCategoryCount> CREATOR = new Parcelable.Creator<RishOrderCategoryCount>() {
        @Override
        public RishOrderCategoryCount createFromParcel(Parcel source) {
            return new RishOrderCategoryCount(source);
        }

        @Override
        public RishOrderCategoryCount[] newArray(int size) {
            return new RishOrderCategoryCount[size];
        }
    };
}
