/*
 * Pairs a list of BatteryBatchRecycleItemVO with a BatteryBatchRecycleInfoVO for one batch,
 * accepting any List type.
 */
package com.belrabex.travel.service.bean.batterty;

import java.util.List;

public class TraBatteryBatchRecycleVO {
    private List<BatteryBatchRecycleItemVO> batteryList;
    private BatteryBatchRecycleInfoVO info;

    public List<BatteryBatchRecycleItemVO> getBatteryList() {
        return batteryList;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setBatteryList(List<BatteryBatchRecycleItemVO> batteryList) {
        this.batteryList = batteryList;
    }

    public BatteryBatchRecycleInfoVO getInfo() {
        return info;
    }

    public void setInfo(BatteryBatchRecycleInfoVO info) {
        this.info = info;
    }
}
