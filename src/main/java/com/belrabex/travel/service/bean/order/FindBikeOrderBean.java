/*
 * Bundles the data for a find-bike order view: a list of FindBikeOrderVO under dataPolice, a paged
 * FindBikeOrderListVO and fence points. As a Parcelable, writeToParcel and the Parcel constructor
 * must handle the three fields in the same order: dataPolice, data, operElectronicFence. Each
 * nested type supplies its own CREATOR or class loader for rebuilding.
 */
package com.belrabex.travel.service.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FindBikeOrderBean  implements Parcelable {
    private List<FindBikeOrderVO> dataPolice;
    private FindBikeOrderListVO data;
    private List<GPSLanLon> operElectronicFence;

    public List<FindBikeOrderVO> getDataPolice() {
        return dataPolice;
    }
    public FindBikeOrderListVO getData() {
        return data;
    }
    public void setData(FindBikeOrderListVO data) {
        this.data = data;
    }

    public void setDataPolice(List<FindBikeOrderVO> dataPolice) {
        this.dataPolice = dataPolice;
    }

    public List<GPSLanLon> getOperElectronicFence() {
        return operElectronicFence;
    }

    public void setOperElectronicFence(List<GPSLanLon> operElectronicFence) {
        this.operElectronicFence = operElectronicFence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length and then each element. A null list is marked so that
        // createTypedArrayList later yields null rather than an empty list.
        dest.writeTypedList(this.dataPolice);
        dest.writeParcelable(this.data, flags);
        dest.writeTypedList(this.operElectronicFence);
    }

    public FindBikeOrderBean() {
    }

    protected FindBikeOrderBean(Parcel in) {
        this.dataPolice = in.createTypedArrayList(FindBikeOrderVO.CREATOR);
        // Rebuilds the nested page with FindBikeOrderListVO's class loader; a null marker gives
        // null.
        this.data = in.readParcelable(FindBikeOrderListVO.class.getClassLoader());
        // Uses GPSLanLon.CREATOR to rebuild each fence point in the order the points were written.
        this.operElectronicFence = in.createTypedArrayList(GPSLanLon.CREATOR);
    }

    public static final Creator<FindBikeOrderBean> CREATOR = new Creator<FindBikeOrderBean>() {
        @Override
        public FindBikeOrderBean createFromParcel(Parcel source) {
            return new FindBikeOrderBean(source);
        }

        @Override
        public FindBikeOrderBean[] newArray(int size) {
            return new FindBikeOrderBean[size];
        }
    };
}
