package com.belrabex.travel.service.bean.bike;

import java.io.Serializable;

/**
 * A bike reported lost or being searched, with its last known traces.
 */
public class LostBikeVO implements Serializable {
    private int id;
    /**
     * 丢失记录id
     */
    private int lostId;
    /**
     * 车辆编号
     */
    private String code;
    /**
     * 车辆状态
     */
    private int state;
    /**
     * 丢失时间
     */
    private long lostTime;
    /**
     * 找回时间
     */
    private long endTime;
    /**
     * 上报人
     */
    private String reportUser;
    /**
     * 找回人
     */
    private String finishUser;
    /**
     * 最后订单
     */
    private String lastOrder;
    /**
     * 最后使用时间
     */
    private long useTime;
    /**
     * 最后扫码时间
     */
    private long scanTime;
    /**
     * 最后用户
     */
    private String name;
    /**
     * 最后用户电话
     */
    private String mobile;
    /**
     * 最后位置
     */
    private String position;
    private double lat;
    private double lon;

    public int getId() {
        return id;
    }

    public int getLostId() {
        return lostId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getLostTime() {
        return lostTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getReportUser() {
        return reportUser;
    }

    public String getFinishUser() {
        return finishUser;
    }

    public String getLastOrder() {
        return lastOrder;
    }

    public long getUseTime() {
        return useTime;
    }

    public long getScanTime() {
        return scanTime;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
