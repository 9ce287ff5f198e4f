/*
 * Holds one operation log entry for a bike: the bike code, the operation time both as a long and
 * as a preformatted string, the operator name and the order name.
 */
package com.belrabex.travel.service.bean.bike;

public class OperatingLogVO {
    /**
     * 车辆编号
     */
    private String bikeCode;
    private long operTime;
    /**
     * Set independently of operTime. Nothing in this class derives one from the other, so callers
     * must keep both consistent.
     */
    private String operTimeFormat;
    /**
     * 操作人名称
     */
    private String operUserName;
    private String orderName;

    public String getBikeCode() {
        return bikeCode;
    }

    public void setBikeCode(String bikeCode) {
        this.bikeCode = bikeCode;
    }

    public long getOperTime() {
        return operTime;
    }

    public void setOperTime(long operTime) {
        this.operTime = operTime;
    }

    public String getOperUserName() {
        return operUserName;
    }

    public void setOperUserName(String operUserName) {
        this.operUserName = operUserName;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOperTimeFormat() {
        return operTimeFormat;
    }

    public void setOperTimeFormat(String operTimeFormat) {
        this.operTimeFormat = operTimeFormat;
    }
}
