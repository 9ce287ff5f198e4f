/*
 * Bundles a list of BikeDetailVO records with a voltage, a battery number, an online flag and a
 * state string, and moves as a Parcelable. The nested list is parceled as a typed list and rebuilt
 * through BikeDetailVO.CREATOR, so each record is written and read by BikeDetailVO's own parceling
 * code.
 */
package com.belrabex.travel.service.bean.bike;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BikeDetailBean implements Parcelable {
    private List<BikeDetailVO> listMap;
    private double voltage;
    private String batteryNo;
    /**
     * Online status kept as an int rather than a boolean; this class gives no meaning to
     * particular values.
     */
    private int isOnline;
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public void setBatteryNo(String batteryNo) {
        this.batteryNo = batteryNo;
    }

    public List<BikeDetailVO> getListMap() {
        return listMap;
    }

    public void setListMap(List<BikeDetailVO> listMap) {
        this.listMap = listMap;
    }

    public BikeDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.voltage);
        dest.writeString(this.batteryNo);
        dest.writeTypedList(this.listMap);
        dest.writeInt(this.isOnline);
        dest.writeString(this.state);
    }

    protected BikeDetailBean(Parcel in) {
        this.voltage = in.readDouble();
        this.batteryNo = in.readString();
        // createTypedArrayList pairs with writeTypedList: a null list written above comes back as
        // null, and an empty one comes back as an empty ArrayList.
        this.listMap = in.createTypedArrayList(BikeDetailVO.CREATOR);
        this.isOnline = in.readInt();
        this.state = in.readString();
    }

    public static final Creator<BikeDetailBean> CREATOR = new Creator<BikeDetailBean>() {
        @Override
        public BikeDetailBean createFromParcel(Parcel source) {
            return new BikeDetailBean(source);
        }

        @Override
        public BikeDetailBean[] newArray(int size) {
            return new BikeDetailBean[size];
        }
    };
}
