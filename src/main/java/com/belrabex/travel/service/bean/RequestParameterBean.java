/*
 * Holds titles, prompts, a request URL, int codes, four string-to-string maps, flags, an activity
 * class and a string list, and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel carries no field names. CREATOR is how the platform rebuilds a bean from a Parcel. The
 * no-argument constructor starts all four maps and the list empty, which writeToParcel relies on
 * because it reads the size of each map.
 */
package com.belrabex.travel.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 包含接口请求参数的bean
 * </p>
 */

public class RequestParameterBean implements Parcelable {
    private String title;                           //activity名称
    private String scanReminder;                    //扫描车牌的提醒
    private String editReminder;                    //填写车牌的提醒
    /**
     * One of four maps that writeToParcel flattens as a count plus key/value pairs; it must be
     * non-null whenever the bean is parcelled.
     */
    private Map<String, String> requestParameterMap; //接口请求参数
    private String requestUrl;                      //接口地址
    private int requestTag;                         //接口标识
    private String scanResultKey;                   //扫码结果所对应的接口请求参数的key
    private boolean isNeedStartAnotherAct;          //存放的请求成功是否需要跳转activity
    private Map<String, String> anotherParameter;   //跳转另一个activity所需要的参数
    /**
     * Raw Class so it can go through writeSerializable, which works because java.lang.Class
     * implements Serializable.
     */
    private Class startAct;                         //跳转的activity(class)
    private String extra;                           //额外字段
    private Map<String, String> onSuccessDialogContent;              //请求成功时Dialog中所包含的文字
    private Map<String, String> onFailureDialogContent;              //请求失败时Dialog中所包含的文字
    private int type;                               //界面的类型
    private boolean isNeedLoop;                     //是否需要进行一次循环
    private boolean isNeedChangeUrl;//是否需要转换url
    /**
     * Unlike the maps, this may be null: writeStringList writes a null marker and
     * createStringArrayList reads it back as null.
     */
    private List<String> changedUrl;//需要转换的url的key

    /**
     * Returns the live map, so a caller can add request parameters in place without calling the
     * setter.
     */
    public Map<String, String> getRequestParameterMap() {
        return requestParameterMap;
    }

    /**
     * Keeps the caller's map itself, not a copy; writeToParcel needs it non-null because it calls
     * size() on it.
     */
    public void setRequestParameterMap(Map<String, String> requestParameterMap) {
        this.requestParameterMap = requestParameterMap;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public int getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(int requestTag) {
        this.requestTag = requestTag;
    }

    public String getScanResultKey() {
        return scanResultKey;
    }

    public void setScanResultKey(String scanResultKey) {
        this.scanResultKey = scanResultKey;
    }

    public boolean isNeedStartAnotherAct() {
        return isNeedStartAnotherAct;
    }

    public void setNeedStartAnotherAct(boolean needStartAnotherAct) {
        isNeedStartAnotherAct = needStartAnotherAct;
    }

    public Map<String, String> getAnotherParameter() {
        return anotherParameter;
    }

    public void setAnotherParameter(Map<String, String> anotherParameter) {
        this.anotherParameter = anotherParameter;
    }

    public Class getStartAct() {
        return startAct;
    }

    public void setStartAct(Class startAct) {
        this.startAct = startAct;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScanReminder() {
        return scanReminder;
    }

    public void setScanReminder(String scanReminder) {
        this.scanReminder = scanReminder;
    }

    public Map<String, String> getOnSuccessDialogContent() {
        return onSuccessDialogContent;
    }

    public void setOnSuccessDialogContent(Map<String, String> onSuccessDialogContent) {
        this.onSuccessDialogContent = onSuccessDialogContent;
    }

    public Map<String, String> getOnFailureDialogContent() {
        return onFailureDialogContent;
    }

    public void setOnFailureDialogContent(Map<String, String> onFailureDialogContent) {
        this.onFailureDialogContent = onFailureDialogContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEditReminder() {
        return editReminder;
    }

    public void setEditReminder(String editReminder) {
        this.editReminder = editReminder;
    }

    public boolean isNeedLoop() {
        return isNeedLoop;
    }

    public void setNeedLoop(boolean needLoop) {
        isNeedLoop = needLoop;
    }

    public boolean isNeedChangeUrl() {
        return isNeedChangeUrl;
    }

    public void setNeedChangeUrl(boolean needChangeUrl) {
        isNeedChangeUrl = needChangeUrl;
    }

    public List<String> getChangedUrl() {
        return changedUrl;
    }

    public void setChangedUrl(List<String> changedUrl) {
        this.changedUrl = changedUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what this flag would report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed order that the Parcel constructor mirrors step by step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.scanReminder);
        dest.writeString(this.editReminder);
        // Each map goes out as its entry count, then alternating key and value, e.g. {a=1, b=2}
        // becomes 2, a, 1, b, 2, with pairs in the map's iteration order.
        dest.writeInt(this.requestParameterMap.size());
        for (Map.Entry<String, String> entry : this.requestParameterMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.requestUrl);
        dest.writeInt(this.requestTag);
        dest.writeString(this.scanResultKey);
        // Booleans go out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isNeedStartAnotherAct ? (byte) 1 : (byte) 0);
        dest.writeInt(this.anotherParameter.size());
        for (Map.Entry<String, String> entry : this.anotherParameter.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // Null is written as a marker that readSerializable turns back into null.
        dest.writeSerializable(this.startAct);
        dest.writeString(this.extra);
        dest.writeInt(this.onSuccessDialogContent.size());
        for (Map.Entry<String, String> entry : this.onSuccessDialogContent.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.onFailureDialogContent.size());
        for (Map.Entry<String, String> entry : this.onFailureDialogContent.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.type);
        dest.writeByte(this.isNeedLoop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedChangeUrl ? (byte) 1 : (byte) 0);
        // Must stay last to match the final read in the Parcel constructor.
        dest.writeStringList(this.changedUrl);
    }

    /**
     * Starts every map and the list empty, so a bean built here and never filled can still be
     * parcelled.
     */
    public RequestParameterBean() {
        this.requestParameterMap = new HashMap<>();
        this.anotherParameter = new HashMap<>();
        this.onSuccessDialogContent = new HashMap<>();
        this.onFailureDialogContent = new HashMap<>();
        this.changedUrl = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, moving or dropping a
     * field on one side only shifts every later read onto the wrong bytes.
     */
    protected RequestParameterBean(Parcel in) {
        this.title = in.readString();
        this.scanReminder = in.readString();
        this.editReminder = in.readString();
        // The count read first says how many key/value pairs follow and also sizes the new
        // HashMap; a count of 0 gives an empty map.
        int requestParameterMapSize = in.readInt();
        this.requestParameterMap = new HashMap<>(requestParameterMapSize);
        for (int i = 0; i < requestParameterMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.requestParameterMap.put(key, value);
        }
        this.requestUrl = in.readString();
        this.requestTag = in.readInt();
        this.scanResultKey = in.readString();
        // Any non-zero byte counts as true, matching the 1 written for true.
        this.isNeedStartAnotherAct = in.readByte() != 0;
        int anotherParameterSize = in.readInt();
        this.anotherParameter = new HashMap<>(anotherParameterSize);
        for (int i = 0; i < anotherParameterSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.anotherParameter.put(key, value);
        }
        // Cast back to Class; null if startAct was null when written.
        this.startAct = (Class) in.readSerializable();
        this.extra = in.readString();
        int onSuccessDialogContentSize = in.readInt();
        this.onSuccessDialogContent = new HashMap<>(onSuccessDialogContentSize);
        for (int i = 0; i < onSuccessDialogContentSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.onSuccessDialogContent.put(key, value);
        }
        int onFailureDialogContentSize = in.readInt();
        this.onFailureDialogContent = new HashMap<>(onFailureDialogContentSize);
        for (int i = 0; i < onFailureDialogContentSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.onFailureDialogContent.put(key, value);
        }
        this.type = in.readInt();
        this.isNeedLoop = in.readByte() != 0;
        this.isNeedChangeUrl = in.readByte() != 0;
        // Yields a new ArrayList, or null when a null list was written.
        this.changedUrl = in.createStringArrayList();
    }

    /**
     * The platform finds this public static field by name to rebuild beans; createFromParcel hands
     * the Parcel to the protected constructor, and newArray returns an array of nulls for the
     * caller to fill.
     */
    public static final Creator<RequestParameterBean> CREATOR = new Creator<RequestParameterBean>() {
        @Override
        public RequestParameterBean createFromParcel(Parcel source) {
            return new RequestParameterBean(source);
        }

        @Override
        public RequestParameterBean[] newArray(int size) {
            return new RequestParameterBean[size];
        }
    };
}
