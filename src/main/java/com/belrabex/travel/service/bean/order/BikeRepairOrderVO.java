/*
 * Represents one bike repair order. It covers the report (reporter, mobile, notes, pictures, date,
 * fault type), the repair taken and completed (users, dates, notes, pictures), the bike state
 * before and after, and an overall state with a system completion date. It is Parcelable.
 * writeToParcel and the protected Parcel constructor process all 20 fields in one fixed sequence
 * that differs from the declaration order, and CREATOR connects the Parcel constructor to the
 * framework.
 */
package com.belrabex.travel.service.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class BikeRepairOrderVO implements Parcelable {

    /**
     * All dates are plain longs, and they stay 0 when the order carries no such date.
     */
    private long systemBikeCompletedDate;
    private int state;
    private int id;
    private String faulttypeName;
    private String code;
    /**
     * Preformatted time text kept beside the long dates; it is not derived from any of them here.
     */
    private String formatTime;
    private String repairBikeCompletedUserName;
    private String reportRepairBikeUserName;
    private String reportRepairBikeMobile;
    /**
     * The previous and current bike states are int codes; this class defines no mapping between
     * them.
     */
    private int bikeOldState;
    private int bikeState;
    /**
     * Picture and note fields are single strings that this class neither splits nor validates.
     */
    private String reportPics;
    private String reporNotes;
    private String repairBikeCompletedPics;
    private int isRepaired;
    private long reportDate;
    private long repairBikeCompletedDate;

    private long repairBikeOrdersDate;
    private String repairBikeOrdersUserName;
    private String completedNotes;


    public long getSystemBikeCompletedDate() {
        return systemBikeCompletedDate;
    }

    public void setSystemBikeCompletedDate(long systemBikeCompletedDate) {
        this.systemBikeCompletedDate = systemBikeCompletedDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFaulttypeName() {
        return faulttypeName;
    }

    public void setFaulttypeName(String faulttypeName) {
        this.faulttypeName = faulttypeName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getRepairBikeCompletedUserName() {
        return repairBikeCompletedUserName;
    }

    public long getRepairBikeOrdersDate() {
        return repairBikeOrdersDate;
    }

    public void setRepairBikeOrdersDate(long repairBikeOrdersDate) {
        this.repairBikeOrdersDate = repairBikeOrdersDate;
    }

    public void setRepairBikeCompletedUserName(String repairBikeCompletedUserName) {
        this.repairBikeCompletedUserName = repairBikeCompletedUserName;
    }

    public String getReportRepairBikeUserName() {
        return reportRepairBikeUserName;
    }

    public void setReportRepairBikeUserName(String reportRepairBikeUserName) {
        this.reportRepairBikeUserName = reportRepairBikeUserName;
    }

    public long getReportDate() {
        return reportDate;
    }

    public void setReportDate(long reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportRepairBikeMobile() {
        return reportRepairBikeMobile;
    }

    public void setReportRepairBikeMobile(String reportRepairBikeMobile) {
        this.reportRepairBikeMobile = reportRepairBikeMobile;
    }

    public int getBikeOldState() {
        return bikeOldState;
    }

    public void setBikeOldState(int bikeOldState) {
        this.bikeOldState = bikeOldState;
    }

    public int getBikeState() {
        return bikeState;
    }

    public void setBikeState(int bikeState) {
        this.bikeState = bikeState;
    }

    public String getReportPics() {
        return reportPics;
    }

    public void setReportPics(String reportPics) {
        this.reportPics = reportPics;
    }

    public String getReporNotes() {
        return reporNotes;
    }

    public void setReporNotes(String reporNotes) {
        this.reporNotes = reporNotes;
    }

    public String getRepairBikeCompletedPics() {
        return repairBikeCompletedPics;
    }

    public void setRepairBikeCompletedPics(String repairBikeCompletedPics) {
        this.repairBikeCompletedPics = repairBikeCompletedPics;
    }

    public int getIsRepaired() {
        return isRepaired;
    }

    public void setIsRepaired(int isRepaired) {
        this.isRepaired = isRepaired;
    }

    public long getRepairBikeCompletedDate() {
        return repairBikeCompletedDate;
    }

    public void setRepairBikeCompletedDate(long repairBikeCompletedDate) {
        this.repairBikeCompletedDate = repairBikeCompletedDate;
    }

    public String getRepairBikeOrdersUserName() {
        return repairBikeOrdersUserName;
    }

    public void setRepairBikeOrdersUserName(String repairBikeOrdersUserName) {
        this.repairBikeOrdersUserName = repairBikeOrdersUserName;
    }

    public String getCompletedNotes() {
        return completedNotes;
    }

    public void setCompletedNotes(String completedNotes) {
        this.completedNotes = completedNotes;
    }

    /**
     * Declaring the Parcel constructor removes the implicit default constructor, so this one is
     * required to build an order through the setters.
     */
    public BikeRepairOrderVO() {
    }

    @Override
    public int describeContents() {
        // Returning 0 marks the flattened form as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id comes first and state and systemBikeCompletedDate come last, although they are
        // declared first. Several neighbours share a type: reportDate, repairBikeCompletedDate and
        // repairBikeOrdersDate are three consecutive longs. Swapping two of them in only one
        // method would raise no error but would silently exchange the dates.
        dest.writeInt(this.id);
        dest.writeString(this.faulttypeName);
        dest.writeString(this.code);
        dest.writeString(this.formatTime);
        dest.writeString(this.reportRepairBikeUserName);
        dest.writeString(this.repairBikeCompletedUserName);
        dest.writeString(this.reportRepairBikeMobile);
        dest.writeInt(this.bikeOldState);
        dest.writeInt(this.bikeState);
        dest.writeString(this.reportPics);
        dest.writeString(this.reporNotes);
        dest.writeString(this.repairBikeCompletedPics);
        dest.writeInt(this.isRepaired);
        dest.writeLong(this.reportDate);
        dest.writeLong(this.repairBikeCompletedDate);
        dest.writeLong(this.repairBikeOrdersDate);
        dest.writeString(this.repairBikeOrdersUserName);
        dest.writeString(this.completedNotes);
        dest.writeInt(this.state);
        dest.writeLong(this.systemBikeCompletedDate);
    }

    /**
     * Must mirror writeToParcel value by value; a new field needs a write and a read at the same
     * position in both methods, or every value after it shifts.
     */
    protected BikeRepairOrderVO(Parcel in) {
        this.id = in.readInt();
        this.faulttypeName = in.readString();
        this.code = in.readString();
        this.formatTime = in.readString();
        this.reportRepairBikeUserName = in.readString();
        this.repairBikeCompletedUserName = in.readString();
        this.reportRepairBikeMobile = in.readString();
        this.bikeOldState = in.readInt();
        this.bikeState = in.readInt();
        this.reportPics = in.readString();
        this.reporNotes = in.readString();
        this.repairBikeCompletedPics = in.readString();
        this.isRepaired = in.readInt();
        this.reportDate = in.readLong();
        this.repairBikeCompletedDate = in.readLong();
        this.repairBikeOrdersDate = in.readLong();
        this.repairBikeOrdersUserName = in.readString();
        this.completedNotes = in.readString();
        this.state = in.readInt();
        this.systemBikeCompletedDate = in.readLong();
    }

    /**
     * The framework finds this field by its fixed name; newArray only allocates an array of nulls
     * of the given size.
     */
    public static final Creator<BikeRepairOrderVO> CREATOR = new Creator<BikeRepairOrderVO>() {
        @Override
        public BikeRepairOrderVO createFromParcel(Parcel source) {
            return new BikeRepairOrderVO(source);
        }

        @Override
        public BikeRepairOrderVO[] newArray(int size) {
            return new BikeRepairOrderVO[size];
        }
    };
}
