/*
 * Holds three int counters for find-bike orders and parcels them as three ints in the fixed order
 * receCount, toReceCount, compleCount. Each starts at 0, and no check keeps them non-negative or
 * relates them to one another.
 */
package com.belrabex.travel.service.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class FindBikeOrderCountVO implements Parcelable {
    private int receCount;
    private int toReceCount;
    private int compleCount;

    public int getReceCount() {
        return receCount;
    }

    public void setReceCount(int receCount) {
        this.receCount = receCount;
    }

    public int getToReceCount() {
        return toReceCount;
    }

    public void setToReceCount(int toReceCount) {
        this.toReceCount = toReceCount;
    }

    public int getCompleCount() {
        return compleCount;
    }

    public void setCompleCount(int compleCount) {
        this.compleCount = compleCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.receCount);
        dest.writeInt(this.toReceCount);
        dest.writeInt(this.compleCount);
    }

    public FindBikeOrderCountVO() {
    }

    /**
     * The reads are positional. Swapping two of them without the writer would silently swap
     * counts; for example, a parcel written with receCount 3 and toReceCount 5 would come back
     * with receCount 5 and toReceCount 3.
     */
    protected FindBikeOrderCountVO(Parcel in) {
        this.receCount = in.readInt();
        this.toReceCount = in.readInt();
        this.compleCount = in.readInt();
    }

    public static final Creator<FindBikeOrderCountVO> CREATOR = new Creator<FindBikeOrderCountVO>() {
        @Override
        public FindBikeOrderCountVO createFromParcel(Parcel source) {
            return new FindBikeOrderCountVO(source);
        }

        @Override
        public FindBikeOrderCountVO[] newArray(int size) {
            return new FindBikeOrderCountVO[size];
        }
    };
}
