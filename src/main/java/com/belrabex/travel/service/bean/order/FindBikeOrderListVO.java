/*
 * Holds one page of find-bike orders plus its PageInfo. It is Parcelable so it can be nested in
 * FindBikeOrderBean. The list is written first as a typed list and then PageInfo, which must
 * itself be Parcelable, and the constructor reads them back in that order.
 */
package com.belrabex.travel.service.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrabex.travel.service.bean.PageInfo;

import java.util.List;

public class FindBikeOrderListVO implements Parcelable {
    private List<FindBikeOrderVO> data;
    private PageInfo pageInfo;
    public List<FindBikeOrderVO> getData() {
        return data;
    }
    public void setData(List<FindBikeOrderVO> data) {
        this.data = data;
    }
    public PageInfo getPageInfo() {
        return pageInfo;
    }
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list writes a marker that createTypedArrayList turns back into null, while an
        // empty list stays empty.
        dest.writeTypedList(this.data);
        dest.writeParcelable(this.pageInfo, flags);
    }

    public FindBikeOrderListVO() {
    }

    protected FindBikeOrderListVO(Parcel in) {
        this.data = in.createTypedArrayList(FindBikeOrderVO.CREATOR);
        // PageInfo's class loader locates the class when the object is rebuilt; a null pageInfo
        // round-trips as null.
        this.pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
    }

    public static final Creator<FindBikeOrderListVO> CREATOR = new Creator<FindBikeOrderListVO>() {
        @Override
        public FindBikeOrderListVO createFromParcel(Parcel source) {
            return new FindBikeOrderListVO(source);
        }

        @Override
        public FindBikeOrderListVO[] newArray(int size) {
            return new FindBikeOrderListVO[size];
        }
    };
}
