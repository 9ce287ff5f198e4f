/*
 * Describes one entry tied to a bike code and passes it as a Parcelable, including as an element
 * of BikeDetailBean's list. The entry holds user id, name and phone, order state and flow, times
 * for placing, picking up, charging and ending, ride time, end mileage and pick-up location. The
 * parcel layout follows neither the declaration order nor the getter order; for example state,
 * declared first, is written last. writeToParcel and the Parcel constructor alone define that
 * layout and must stay in lockstep.
 */
package com.belrabex.travel.service.bean.bike;

import android.os.Parcel;
import android.os.Parcelable;

public class BikeDetailVO implements Parcelable {
    /**
     * Written and read last in the parcel even though it is declared first.
     */
    private String state;
    /**
     * Kept as an int and parceled first.
     */
    private int endMileage;
    private String addType;
    private long chargeTime;
    private String orderState;
    private long placeOrderTime;
    private long pickTime;
    /**
     * Ride time is an int while the other times are longs; no unit for any of them is fixed here.
     */
    private int rideTime;
    private long endTime;
    private int orderFlow;
    private int id;
    private String pickLocation;
    private String bikeCode;
    private int userId;
    private String userName;
    private String userMobile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(int endMileage) {
        this.endMileage = endMileage;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public long getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(long chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public long getPlaceOrderTime() {
        return placeOrderTime;
    }

    public void setPlaceOrderTime(long placeOrderTime) {
        this.placeOrderTime = placeOrderTime;
    }

    public long getPickTime() {
        return pickTime;
    }

    public void setPickTime(long pickTime) {
        this.pickTime = pickTime;
    }

    public int getRideTime() {
        return rideTime;
    }

    public void setRideTime(int rideTime) {
        this.rideTime = rideTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getOrderFlow() {
        return orderFlow;
    }

    public void setOrderFlow(int orderFlow) {
        this.orderFlow = orderFlow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPickLocation() {
        return pickLocation;
    }

    public void setPickLocation(String pickLocation) {
        this.pickLocation = pickLocation;
    }

    public String getBikeCode() {
        return bikeCode;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public BikeDetailVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.endMileage);
        dest.writeString(this.addType);
        dest.writeLong(this.chargeTime);
        dest.writeString(this.orderState);
        dest.writeLong(this.placeOrderTime);
        dest.writeLong(this.pickTime);
        dest.writeInt(this.rideTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.orderFlow);
        dest.writeInt(this.id);
        dest.writeString(this.pickLocation);
        dest.writeString(this.bikeCode);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userMobile);
        dest.writeString(this.state);
    }

    /**
     * Reads the sixteen values back in writeToParcel's order. If the two disagree, for example an
     * int read where a long was written, every later field gets shifted bytes instead of an error.
     */
    protected BikeDetailVO(Parcel in) {
        this.endMileage = in.readInt();
        this.addType = in.readString();
        this.chargeTime = in.readLong();
        this.orderState = in.readString();
        this.placeOrderTime = in.readLong();
        this.pickTime = in.readLong();
        this.rideTime = in.readInt();
        this.endTime = in.readLong();
        this.orderFlow = in.readInt();
        this.id = in.readInt();
        this.pickLocation = in.readString();
        this.bikeCode = in.readString();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userMobile = in.readString();
        this.state = in.readString();
    }

    /**
     * BikeDetailBean's createTypedArrayList uses this to rebuild each list element, and the
     * framework uses it to rebuild single instances.
     */
    public static final Creator<BikeDetailVO> CREATOR = new Creator<BikeDetailVO>() {
        @Override
        public BikeDetailVO createFromParcel(Parcel source) {
            return new BikeDetailVO(source);
        }

        @Override
        public BikeDetailVO[] newArray(int size) {
            return new BikeDetailVO[size];
        }
    };
}
