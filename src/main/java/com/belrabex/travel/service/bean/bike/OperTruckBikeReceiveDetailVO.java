package com.belrabex.travel.service.bean.bike;

/**
 * A new bike the operator has collected from the warehouse.
 */
public class OperTruckBikeReceiveDetailVO {
    /**
     * 车辆编号
     */
    private String bikeNo;
    /**
     * 领取时间
     */
    private long receiveTime;

    public String getBikeNo() {
        return bikeNo;
    }

    public long getReceiveTime() {
        return receiveTime;
    }
}
