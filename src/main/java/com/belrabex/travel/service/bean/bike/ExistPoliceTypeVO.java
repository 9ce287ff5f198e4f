/*
 * Carries a list of integer reason codes and passes it between Android components as a Parcelable,
 * using the untyped writeList and readList pair.
 */
package com.belrabex.travel.service.bean.bike;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExistPoliceTypeVO implements Parcelable {
    private List<Integer> policeReasonList;

    public List<Integer> getPoliceReasonList() {
        return policeReasonList;
    }

    public void setPoliceReasonList(List<Integer> policeReasonList) {
        this.policeReasonList = policeReasonList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type, so Integer entries come back as Integer.
        dest.writeList(this.policeReasonList);
    }

    public ExistPoliceTypeVO() {
    }

    protected ExistPoliceTypeVO(Parcel in) {
        // The list is created before readList fills it, so an unparceled instance holds a non-null
        // ArrayList rather than null.
        this.policeReasonList = new ArrayList<Integer>();
        in.readList(this.policeReasonList, Integer.class.getClassLoader());
    }

    public static final Creator<ExistPoliceTypeVO> CREATOR = new Creator<ExistPoliceTypeVO>() {
        @Override
        public ExistPoliceTypeVO createFromParcel(Parcel source) {
            return new ExistPoliceTypeVO(source);
        }

        @Override
        public ExistPoliceTypeVO[] newArray(int size) {
            return new ExistPoliceTypeVO[size];
        }
    };
}
