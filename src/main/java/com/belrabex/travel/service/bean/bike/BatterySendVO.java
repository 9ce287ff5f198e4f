/*
 * Read-only record of one item in a city-to-city dispatch: who added, sent and received it, when,
 * and the receiving city. Because it is Serializable, it can be stored in a Bundle or an Intent
 * extra.
 */
package com.belrabex.travel.service.bean.bike;

import java.io.Serializable;

/**
 * One bike, battery or whole vehicle in a city-to-city dispatch.
 */
public class BatterySendVO implements Serializable {
    /**
     * Unlike the other fields, id is a boxed Integer, so getId can return null; unboxing that into
     * an int throws NullPointerException.
     */
    private Integer id;
    /**
     * 车辆编号
     */
    private String code;
    /**
     * 电池编号
     */
    private String batteryNo;
    /**
     * 添加时间
     */
    private long matchingTime;
    /**
     * 添加人
     */
    private String matchingUserName;
    /**
     * 发出时间
     */
    private long sendTime;
    /**
     * 发出人
     */
    private String sendUserName;
    /**
     * 接收城市
     */
    private String receiveCityName;
    /**
     * 接收时间
     */
    private long receiveTime;
    /**
     * 接收人
     */
    private String receiveUserName;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public long getMatchingTime() {
        return matchingTime;
    }

    public String getMatchingUserName() {
        return matchingUserName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getReceiveCityName() {
        return receiveCityName;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }
}
