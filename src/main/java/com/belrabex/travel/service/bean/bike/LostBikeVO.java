/*
 * Holds one lost-bike record, with the last order, user and position seen for the bike, and moves
 * it through a Parcel. writeToParcel writes sixteen values in a fixed order, and the Parcel
 * constructor reads them back in the same order and types; CREATOR links that constructor to
 * Android's unparcelling. Only code and state have setters, so they are the only fields that can
 * change after creation.
 */
package com.belrabex.travel.service.bean.bike;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bike reported lost or being searched, with its last known traces. Parcelable, so a list row
 * can be handed to the follow-up and detail screens.
 */
public class LostBikeVO implements Parcelable {
    /**
     * A separate value from lostId; both are parcelled as the first two ints, id first.
     */
    private int id;
    /**
     * 丢失记录id
     */
    private int lostId;
    /**
     * 车辆编号
     */
    private String code;
    /**
     * 车辆状态
     */
    private int state;
    /**
     * 丢失时间
     */
    private long lostTime;
    /**
     * 找回时间
     */
    private long endTime;
    /**
     * 上报人
     */
    private String reportUser;
    /**
     * 找回人
     */
    private String finishUser;
    /**
     * 最后订单
     */
    private String lastOrder;
    /**
     * 最后使用时间
     */
    private long useTime;
    /**
     * 最后扫码时间
     */
    private long scanTime;
    /**
     * 最后用户
     */
    private String name;
    /**
     * 最后用户电话
     */
    private String mobile;
    /**
     * 最后位置
     */
    private String position;
    private double lat;
    private double lon;

    public int getId() {
        return id;
    }

    public int getLostId() {
        return lostId;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changes only this object; a copy already parcelled into an Intent keeps the old code.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getLostTime() {
        return lostTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getReportUser() {
        return reportUser;
    }

    public String getFinishUser() {
        return finishUser;
    }

    public String getLastOrder() {
        return lastOrder;
    }

    public long getUseTime() {
        return useTime;
    }

    public long getScanTime() {
        return scanTime;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public LostBikeVO() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two strings would still run but
     * would put, say, name into mobile; reading a long where an int was written shifts every later
     * field.
     */
    protected LostBikeVO(Parcel in) {
        id = in.readInt();
        lostId = in.readInt();
        code = in.readString();
        state = in.readInt();
        lostTime = in.readLong();
        endTime = in.readLong();
        reportUser = in.readString();
        finishUser = in.readString();
        lastOrder = in.readString();
        useTime = in.readLong();
        scanTime = in.readLong();
        name = in.readString();
        mobile = in.readString();
        position = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    /**
     * flags is not used; every field is written the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(lostId);
        dest.writeString(code);
        dest.writeInt(state);
        dest.writeLong(lostTime);
        dest.writeLong(endTime);
        dest.writeString(reportUser);
        dest.writeString(finishUser);
        dest.writeString(lastOrder);
        dest.writeLong(useTime);
        dest.writeLong(scanTime);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(position);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name when unparcelling; without it, a LostBikeVO in a Bundle
     * could not be read back.
     */
    public static final Creator<LostBikeVO> CREATOR = new Creator<LostBikeVO>() {
        @Override
        public LostBikeVO createFromParcel(Parcel in) {
            return new LostBikeVO(in);
        }

        @Override
        public LostBikeVO[] newArray(int size) {
            return new LostBikeVO[size];
        }
    };
}
