/*
 * Groups the bikes for a battery-change view: a count, per-bike entries, fence points and any
 * unfinished battery-change order. bikeCount is stored independently of data, so nothing here
 * keeps it equal to data.size(). The class is neither Parcelable nor Serializable.
 */
package com.belrabex.travel.service.bean.order;

import java.util.List;

public class ChangeBatteryBikeBean {

    private int bikeCount;
    private List<ChangeBatteryBikeVO> data;
    /**
     * The fence as a list of GPSLanLon points, or null if it was never set.
     */
    private List<GPSLanLon> operElectronicFence;

    private BikeChangeBatteryOrderVO unCompleteChangeBattery; //车辆未完成的更换电池订单

    public int getBikeCount() {
        return bikeCount;
    }

    public void setBikeCount(int bikeCount) {
        this.bikeCount = bikeCount;
    }

    public List<ChangeBatteryBikeVO> getData() {
        return data;
    }

    public void setData(List<ChangeBatteryBikeVO> data) {
        this.data = data;
    }

    /**
     * An alternate setter for unCompleteChangeBattery. It and setUnCompleteChangeBattery write the
     * same field, so the last call wins.
     */
    public void setBikeChangeBatteryOrder(BikeChangeBatteryOrderVO unCompleteChangeBattery){
        this.unCompleteChangeBattery =  unCompleteChangeBattery;
    }

    public BikeChangeBatteryOrderVO getUnCompleteChangeBattery() {
        return unCompleteChangeBattery;
    }

    public void setUnCompleteChangeBattery(BikeChangeBatteryOrderVO unCompleteChangeBattery) {
        this.unCompleteChangeBattery = unCompleteChangeBattery;
    }

    public List<GPSLanLon> getOperElectronicFence() {
        return operElectronicFence;
    }

    public void setOperElectronicFence(List<GPSLanLon> operElectronicFence) {
        this.operElectronicFence = operElectronicFence;
    }
}
