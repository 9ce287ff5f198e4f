/*
 * Holds the result of a bike search as a mutable bean: a bike code, several separate position
 * records (each with its own coordinates, text form and time), and lists of base-station and Wi-Fi
 * fixes. There is no logic beyond getters and setters, so nothing links one position group to
 * another and each group is filled and read on its own. Unset primitive coordinates and times stay
 * at 0.0 and 0, so a stored zero cannot be told apart from a missing value by looking at that
 * field alone.
 */
package com.belrabex.travel.service.bean.bike;

import com.belrabex.travel.service.bean.order.GPSLanLon;
import com.belrabex.travel.service.bean.order.GPSXY;

import java.util.List;

public class SearchBikeResultVO {

    /**
     * Identifies the searched bike; it is stored exactly as given, with no format check.
     */
    private String code;
    /**
     * The main numeric position pair, timed by gpsTime; it is kept apart from gpsXy, and neither
     * setter updates the other form.
     */
    private double gpsX;
    private double gpsY;
    private String batteryNo;
    /**
     * Battery position, kept both as text and as a numeric pair; neither form is derived from the
     * other, so setting only battGpsStr leaves battGpsX and battGpsY at 0.0.
     */
    private String battGpsStr;
    private double battGpsX;
    private double battGpsY;
    private long battUpdateTime;

    /**
     * Object form of a position, independent of gpsX and gpsY; it is null until setGpsXy is
     * called.
     */
    private GPSLanLon gpsXy;

    private long gpsTime;


    /**
     * Position group with its own numeric pair, text form and time; none of the four values is
     * computed from the others.
     */
    private double mobileBackGpsX;
    private double mobileBackGpsY;
    private String mobileBackStr;
    private long mobileBackTime;


    /**
     * The return group is text-only apart from endTime, so callers need to parse backGps or
     * backBikeGps before using them as numbers.
     */
    private String backGps;
    private String backBikeGps;
    private long endTime;
    private String backLocation;


    /**
     * Recycle data exists in three forms: the numeric pair, recycleStr and the recycle object.
     * Each has its own setter, so all three must be written together to stay consistent.
     */
    private long recycleUpdateTime;
    private double recycleGpsX;
    private double recycleGpsY;
    private String recycleStr;
    private GPSXY recycle;



    /**
     * Scan group with a numeric pair, text form and update time, filled independently of every
     * other group.
     */
    private long scanUpdateTime;
    private double scanGpsX;
    private double scanGpsY;
    private String scanStr;


    /**
     * Creation data is text only, paired with placeOrderTime; no numeric coordinates are kept for
     * it here.
     */
    private String createGps;
    private String createLocation;
    private long placeOrderTime;


    /**
     * A separate location record with its own longitude and latitude doubles and its own
     * updateTime. It is unrelated to gpsX and gpsY in this class.
     */
    private String location;
    private long updateTime;
    private double longitude;
    private double latitude;

    /**
     * Both lists are stored and returned as the same reference, with no copy. They are null until
     * set, and changing a list obtained from getBaseStation or getWifi changes this object's
     * content.
     */
    private List<BaseStationLocationVO> baseStation;
    private List<WifiLocationVO> wifi;
    
    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public double getGpsX() {
        return gpsX;
    }

    public void setGpsX(double gpsX) {
        this.gpsX = gpsX;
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

    public double getGpsY() {
        return gpsY;
    }

    public void setGpsY(double gpsY) {
        this.gpsY = gpsY;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public void setBatteryNo(String batteryNo) {
        this.batteryNo = batteryNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns only the object form of the recycle position; recycleGpsX, recycleGpsY and
     * recycleStr must be read through their own getters.
     */
    public GPSXY getRecycle() {
        return recycle;
    }

    public void setRecycle(GPSXY recycle) {
        this.recycle = recycle;
    }

    public GPSLanLon getGpsXy() {
        return gpsXy;
    }

    public void setGpsXy(GPSLanLon gpsXy) {
        this.gpsXy = gpsXy;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    public double getMobileBackGpsX() {
        return mobileBackGpsX;
    }

    public void setMobileBackGpsX(double mobileBackGpsX) {
        this.mobileBackGpsX = mobileBackGpsX;
    }

    public String getMobileBackStr() {
        return mobileBackStr;
    }

    public void setMobileBackStr(String mobileBackStr) {
        this.mobileBackStr = mobileBackStr;
    }

    public String getBackGps() {
        return backGps;
    }

    public void setBackGps(String backGps) {
        this.backGps = backGps;
    }

    public long getRecycleUpdateTime() {
        return recycleUpdateTime;
    }

    public void setRecycleUpdateTime(long recycleUpdateTime) {
        this.recycleUpdateTime = recycleUpdateTime;
    }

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

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getBackBikeGps() {
        return backBikeGps;
    }

    public void setBackBikeGps(String backBikeGps) {
        this.backBikeGps = backBikeGps;
    }

    public double getMobileBackGpsY() {
        return mobileBackGpsY;
    }

    public void setMobileBackGpsY(double mobileBackGpsY) {
        this.mobileBackGpsY = mobileBackGpsY;
    }

    public long getMobileBackTime() {
        return mobileBackTime;
    }

    public void setMobileBackTime(long mobileBackTime) {
        this.mobileBackTime = mobileBackTime;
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

    public String getCreateGps() {
        return createGps;
    }

    public void setCreateGps(String createGps) {
        this.createGps = createGps;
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

    public String getCreateLocation() {
        return createLocation;
    }

    public void setCreateLocation(String createLocation) {
        this.createLocation = createLocation;
    }

    public List<BaseStationLocationVO> getBaseStation() {
        return baseStation;
    }

    public void setBaseStation(List<BaseStationLocationVO> baseStation) {
        this.baseStation = baseStation;
    }

    public List<WifiLocationVO> getWifi() {
        return wifi;
    }

    public void setWifi(List<WifiLocationVO> wifi) {
        this.wifi = wifi;
    }

}
