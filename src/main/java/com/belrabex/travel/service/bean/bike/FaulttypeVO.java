/*
 * Describes a fault type by numeric id, code and display name, and passes it between Android
 * components as a Parcelable.
 */
package com.belrabex.travel.service.bean.bike;

import android.os.Parcel;
import android.os.Parcelable;

public class FaulttypeVO implements Parcelable {
    private int id;
    private String faulttypeCode;
    private String faulttypeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFaulttypeCode() {
        return faulttypeCode;
    }

    public void setFaulttypeCode(String faulttypeCode) {
        this.faulttypeCode = faulttypeCode;
    }

    public String getFaulttypeName() {
        return faulttypeName;
    }

    public void setFaulttypeName(String faulttypeName) {
        this.faulttypeName = faulttypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.faulttypeCode);
        dest.writeString(this.faulttypeName);
    }

    public FaulttypeVO() {
    }

    /**
     * Rebuilds an instance for CREATOR; a null code or name string comes back as null.
     */
    protected FaulttypeVO(Parcel in) {
        this.id = in.readInt();
        this.faulttypeCode = in.readString();
        this.faulttypeName = in.readString();
    }

    /**
     * newArray lets the framework allocate typed arrays, for example when a FaulttypeVO[] is read
     * from a parcel.
     */
    public static final Creator<FaulttypeVO> CREATOR = new Creator<FaulttypeVO>() {
        @Override
        public FaulttypeVO createFromParcel(Parcel source) {
            return new FaulttypeVO(source);
        }

        @Override
        public FaulttypeVO[] newArray(int size) {
            return new FaulttypeVO[size];
        }
    };
}
