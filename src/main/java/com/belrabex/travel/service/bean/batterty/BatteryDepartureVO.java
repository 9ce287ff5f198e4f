/*
 * Serializable holder of an id, a batch number string, a current number and a creation time, each
 * with a getter and setter and no logic.
 */
package com.belrabex.travel.service.bean.batterty;

import java.io.Serializable;

public class BatteryDepartureVO implements Serializable {
    private int id;
    private String truckRecordReceiveNum;//	车辆批次号
    private String truckRecordRetrieveNum;
    private int currentNum;//结束电池编号
    /**
     * Stored as a plain long; this class sets no unit and reads 0 until set.
     */
    private long createTime;

    /**
     * Boxes the int field, so the result is never null; an id that was never set comes back as 0.
     */
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTruckRecordReceiveNum() {
        return truckRecordReceiveNum;
    }

    public void setTruckRecordReceiveNum(String truckRecordReceiveNum) {
        this.truckRecordReceiveNum = truckRecordReceiveNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
