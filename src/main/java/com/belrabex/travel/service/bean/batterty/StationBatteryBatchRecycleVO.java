/*
 * Pairs a list of BatteryBatchRecycleItemVO with the BatteryBatchRecycleInfoVO for the batch,
 * keeping the list typed as ArrayList.
 */
package com.belrabex.travel.service.bean.batterty;

import java.util.ArrayList;

public class StationBatteryBatchRecycleVO {

    private ArrayList<BatteryBatchRecycleItemVO> batteryList;
    private BatteryBatchRecycleInfoVO info;

    public ArrayList<BatteryBatchRecycleItemVO> getBatteryList() {
        return batteryList;
    }

    /**
     * Requires an ArrayList rather than any List, and keeps that list itself, not a copy.
     */
    public void setBatteryList(ArrayList<BatteryBatchRecycleItemVO> batteryList) {
        this.batteryList = batteryList;
    }

    public BatteryBatchRecycleInfoVO getInfo() {
        return info;
    }

    public void setInfo(BatteryBatchRecycleInfoVO info) {
        this.info = info;
    }
}
