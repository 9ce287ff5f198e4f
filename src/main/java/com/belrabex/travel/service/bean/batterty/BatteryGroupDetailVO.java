/*
 * Pairs one batch's info record with the list of batteries in it; both references stay null until
 * their setters are called.
 */
package com.belrabex.travel.service.bean.batterty;

import java.util.List;

public class BatteryGroupDetailVO {

    /**
     * 某次回收批次的电池
     **/
    private List<BatteryInGroupItemVO> batteryInGroup;
    /**
     * 当前选择电池批次回收信息
     **/
    private BatteryGroupInfoVO currGroup;

    public BatteryGroupInfoVO getCurrGroup() {
        return currGroup;
    }

    public void setCurrGroup(BatteryGroupInfoVO currGroup) {
        this.currGroup = currGroup;
    }

    public List<BatteryInGroupItemVO> getBatteryInGroup() {
        return batteryInGroup;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setBatteryInGroup(List<BatteryInGroupItemVO> batteryInGroup) {
        this.batteryInGroup = batteryInGroup;
    }
}
