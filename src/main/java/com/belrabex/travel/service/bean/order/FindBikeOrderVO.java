/*
 * Holds one find-bike order as a flat set of fields, read and written only through paired getters
 * and setters, and lets it travel between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed sequence, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. The parcel carries no field names, so the two lists must
 * stay aligned. Times are kept as long values and coordinates as doubles. Found flags, phone
 * numbers, names, pictures and notes are plain strings that nothing here parses or checks.
 */
package com.belrabex.travel.service.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No setter validates its input. Unset numeric fields stay 0, and unset strings and gpsXy stay
 * null; those defaults are exactly what a freshly constructed object writes to a parcel.
 */
public class FindBikeOrderVO implements Parcelable {
    private int id;

    private long reportSearchBikeDate;

    private String searchType;

    private String code;

    private double gpsX;

    private double gpsY;

    private String location;

    private long updateTime;
    /**
     * Stored apart from updateTime and never derived from it here, so setting updateTime leaves
     * this string unchanged.
     */
    private String updateTimeString;

    private String batteryNo;

    /**
     * gpsXy is a separate object beside the longitude and latitude doubles, and nothing in this
     * class keeps them in step, so setting one leaves the other as it was. Its type must be
     * Serializable, because it is passed to writeSerializable.
     */
    private GPSLanLon gpsXy;
    private double longitude;
    private double latitude;
    private long recycleUpdateTime;
    private long endTime;
    private String backLocation;
    private String recycleStr;

    private long scanUpdateTime;
    private long placeOrderTime;
    private String scanStr;
    private double scanGpsY;
    private double scanGpsX;
    private String battGpsStr;
    private double battGpsX;
    private double battGpsY;
    private long battUpdateTime;
    private long searchBikeCompletedDate;

    public String getBattCode() {
        return battCode;
    }

    public void setBattCode(String battCode) {
        this.battCode = battCode;
    }

    /**
     * battCode is declared below its accessors, but its place in the parcel comes from
     * writeToParcel, where it follows searchBikeCompletedDate.
     */
    private String battCode;
    private double recycleGpsX;
    private double recycleGpsY;
    private String reportSearchBikeMobile;
    private String pics;
    /**
     * Both found flags are kept as strings, so whatever the caller sets, including null, is stored
     * and parcelled unchanged; nothing here interprets the value.
     */
    private String isBatteryFound;
    private String isBikeFound;
    private String searchBikeCompletedMobile;
    private String notes;
    private String searchBikeCompletedUserName;
    private String reportSearchBikeUserName;

    public double getRecycleGpsX() {
        return recycleGpsX;
    }

    public void setRecycleGpsX(double recycleGpsX) {
        this.recycleGpsX = recycleGpsX;
    }

    public double getRecycleGpsY() {
        return recycleGpsY;
    }

    public void setRecycleGpsY(double recycleGpsY) {
        this.recycleGpsY = recycleGpsY;
    }

    public String getReportSearchBikeMobile() {
        return reportSearchBikeMobile;
    }

    public void setReportSearchBikeMobile(String reportSearchBikeMobile) {
        this.reportSearchBikeMobile = reportSearchBikeMobile;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getIsBatteryFound() {
        return isBatteryFound;
    }

    public void setIsBatteryFound(String isBatteryFound) {
        this.isBatteryFound = isBatteryFound;
    }

    public String getIsBikeFound() {
        return isBikeFound;
    }

    public void setIsBikeFound(String isBikeFound) {
        this.isBikeFound = isBikeFound;
    }

    public String getSearchBikeCompletedMobile() {
        return searchBikeCompletedMobile;
    }

    public void setSearchBikeCompletedMobile(String searchBikeCompletedMobile) {
        this.searchBikeCompletedMobile = searchBikeCompletedMobile;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSearchBikeCompletedUserName() {
        return searchBikeCompletedUserName;
    }

    public void setSearchBikeCompletedUserName(String searchBikeCompletedUserName) {
        this.searchBikeCompletedUserName = searchBikeCompletedUserName;
    }

    public String getReportSearchBikeUserName() {
        return reportSearchBikeUserName;
    }

    public void setReportSearchBikeUserName(String reportSearchBikeUserName) {
        this.reportSearchBikeUserName = reportSearchBikeUserName;
    }

    public long getSearchBikeCompletedDate() {
        return searchBikeCompletedDate;
    }

    public void setSearchBikeCompletedDate(long searchBikeCompletedDate) {
        this.searchBikeCompletedDate = searchBikeCompletedDate;
    }

    public String getBattGpsStr() {
        return battGpsStr;
    }

    public void setBattGpsStr(String battGpsStr) {
        this.battGpsStr = battGpsStr;
    }

    public double getBattGpsX() {
        return battGpsX;
    }

    public void setBattGpsX(double battGpsX) {
        this.battGpsX = battGpsX;
    }

    public double getBattGpsY() {
        return battGpsY;
    }

    public void setBattGpsY(double battGpsY) {
        this.battGpsY = battGpsY;
    }

    public long getBattUpdateTime() {
        return battUpdateTime;
    }

    public void setBattUpdateTime(long battUpdateTime) {
        this.battUpdateTime = battUpdateTime;
    }

    public double getGpsX() {
        return gpsX;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public void setBatteryNo(String batteryNo) {
        this.batteryNo = batteryNo;
    }

    public GPSLanLon getGpsXy() {
        return gpsXy;
    }

    public void setGpsXy(GPSLanLon gpsXy) {
        this.gpsXy = gpsXy;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public long getRecycleUpdateTime() {
        return recycleUpdateTime;
    }

    public void setRecycleUpdateTime(long recycleUpdateTime) {
        this.recycleUpdateTime = recycleUpdateTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getBackLocation() {
        return backLocation;
    }

    public void setBackLocation(String backLocation) {
        this.backLocation = backLocation;
    }

    public String getRecycleStr() {
        return recycleStr;
    }

    public void setRecycleStr(String recycleStr) {
        this.recycleStr = recycleStr;
    }

    public long getScanUpdateTime() {
        return scanUpdateTime;
    }

    public void setScanUpdateTime(long scanUpdateTime) {
        this.scanUpdateTime = scanUpdateTime;
    }

    public long getPlaceOrderTime() {
        return placeOrderTime;
    }

    public void setPlaceOrderTime(long placeOrderTime) {
        this.placeOrderTime = placeOrderTime;
    }

    public String getScanStr() {
        return scanStr;
    }

    public void setScanStr(String scanStr) {
        this.scanStr = scanStr;
    }

    public double getScanGpsY() {
        return scanGpsY;
    }

    public void setScanGpsY(double scanGpsY) {
        this.scanGpsY = scanGpsY;
    }

    public double getScanGpsX() {
        return scanGpsX;
    }

    public void setScanGpsX(double scanGpsX) {
        this.scanGpsX = scanGpsX;
    }

    public void setGpsX(double gpsX) {
        this.gpsX = gpsX;
    }

    public double getGpsY() {
        return gpsY;
    }

    public void setGpsY(double gpsY) {
        this.gpsY = gpsY;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getReportSearchBikeDate() {
        return reportSearchBikeDate;
    }

    public void setReportSearchBikeDate(long reportSearchBikeDate) {
        this.reportSearchBikeDate = reportSearchBikeDate;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUpdateTimeString() {
        return updateTimeString;
    }

    public void setUpdateTimeString(String updateTimeString) {
        this.updateTimeString = updateTimeString;
    }


    //订单状态
    private String orderState;

    /**
     * Free-text order state, declared last and also written last to the parcel, after
     * updateTimeString.
     */
    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * Leaves every field at its Java default, 0 for numbers and null for strings and gpsXy, so
     * callers fill it through the setters.
     */
    public FindBikeOrderVO() {
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor; the descriptor flag
     * applies only when one is.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor. A
        // Parcel holds raw values in sequence, so adding, removing or reordering one line without
        // the matching change there makes every later read take data meant for another field. For
        // example, a readDouble could land on the start of a written String.
        dest.writeInt(this.id);
        dest.writeLong(this.reportSearchBikeDate);
        dest.writeString(this.searchType);
        dest.writeString(this.code);
        dest.writeDouble(this.gpsX);
        dest.writeDouble(this.gpsY);
        dest.writeString(this.location);
        dest.writeLong(this.updateTime);
        dest.writeString(this.batteryNo);
        // writeSerializable uses Java serialization for gpsXy; a null gpsXy is written as null and
        // read back as null.
        dest.writeSerializable(this.gpsXy);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeLong(this.recycleUpdateTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.backLocation);
        dest.writeString(this.recycleStr);
        dest.writeLong(this.scanUpdateTime);
        dest.writeLong(this.placeOrderTime);
        dest.writeString(this.scanStr);
        // scanGpsY is written before scanGpsX, the reverse of the gpsX/gpsY and battGpsX/battGpsY
        // pairs. The constructor reads them in the same reversed order, so both sides agree.
        dest.writeDouble(this.scanGpsY);
        dest.writeDouble(this.scanGpsX);
        dest.writeString(this.battGpsStr);
        dest.writeDouble(this.battGpsX);
        dest.writeDouble(this.battGpsY);
        dest.writeLong(this.battUpdateTime);
        dest.writeLong(this.searchBikeCompletedDate);
        dest.writeString(this.battCode);
        dest.writeDouble(this.recycleGpsX);
        dest.writeDouble(this.recycleGpsY);
        dest.writeString(this.reportSearchBikeMobile);
        dest.writeString(this.pics);
        dest.writeString(this.isBatteryFound);
        dest.writeString(this.isBikeFound);
        dest.writeString(this.searchBikeCompletedMobile);
        dest.writeString(this.notes);
        dest.writeString(this.searchBikeCompletedUserName);
        dest.writeString(this.reportSearchBikeUserName);
        // updateTimeString and orderState come last, so a field appended after them needs its read
        // appended at the very end of the constructor too.
        dest.writeString(this.updateTimeString);
        dest.writeString(this.orderState);
    }

    /**
     * Rebuilds an object from a Parcel filled by writeToParcel, reading fields in exactly the
     * order they were written. It is protected, so other code reaches it through CREATOR.
     */
    protected FindBikeOrderVO(Parcel in) {
        this.id = in.readInt();
        this.reportSearchBikeDate = in.readLong();
        this.searchType = in.readString();
        this.code = in.readString();
        this.gpsX = in.readDouble();
        this.gpsY = in.readDouble();
        this.location = in.readString();
        this.updateTime = in.readLong();
        this.batteryNo = in.readString();
        // readSerializable returns Serializable, so the cast is required; a null read passes
        // through the cast as null.
        this.gpsXy = (GPSLanLon) in.readSerializable();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.recycleUpdateTime = in.readLong();
        this.endTime = in.readLong();
        this.backLocation = in.readString();
        this.recycleStr = in.readString();
        this.scanUpdateTime = in.readLong();
        this.placeOrderTime = in.readLong();
        this.scanStr = in.readString();
        this.scanGpsY = in.readDouble();
        this.scanGpsX = in.readDouble();
        this.battGpsStr = in.readString();
        this.battGpsX = in.readDouble();
        this.battGpsY = in.readDouble();
        this.battUpdateTime = in.readLong();
        this.searchBikeCompletedDate = in.readLong();
        this.battCode = in.readString();
        this.recycleGpsX = in.readDouble();
        this.recycleGpsY = in.readDouble();
        this.reportSearchBikeMobile = in.readString();
        this.pics = in.readString();
        this.isBatteryFound = in.readString();
        this.isBikeFound = in.readString();
        this.searchBikeCompletedMobile = in.readString();
        this.notes = in.readString();
        this.searchBikeCompletedUserName = in.readString();
        this.reportSearchBikeUserName = in.readString();
        this.updateTimeString = in.readString();
        this.orderState = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to unparcel this type. createFromParcel
     * delegates to the Parcel constructor, while newArray returns an array of the given size whose
     * slots are all null; newArray(3), for instance, gives three null entries.
     */
    public static final Parcelable.Creator<FindBikeOrderVO> CREATOR = new Parcelable.Creator<FindBikeOrderVO>() {
        @Override
        public FindBikeOrderVO createFromParcel(Parcel source) {
            return new FindBikeOrderVO(source);
        }

        @Override
        public FindBikeOrderVO[] newArray(int size) {
            return new FindBikeOrderVO[size];
        }
    };
}
