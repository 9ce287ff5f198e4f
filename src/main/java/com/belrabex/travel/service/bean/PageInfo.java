/*
 * Carries the total row count of a paged list. writeToParcel writes it as one int, the Parcel
 * constructor reads that int back, and CREATOR links the constructor to Android's unparcelling.
 */
package com.belrabex.travel.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 分页信息. Parcelable for the order lists that are parcelled, Serializable for the ones that are
 * serialized.
 */
public class PageInfo implements Parcelable, Serializable {
    /**
     * 总条数
     */
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
    }

    public PageInfo() {
    }

    /**
     * Must read exactly what writeToParcel writes; a field added to only one side would shift or
     * lose data.
     */
    protected PageInfo(Parcel in) {
        this.totalCount = in.readInt();
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
