/*
 * Read-only record of one ride order of a bike, with the bike's current state, voltage, online
 * flag and battery. It has no setters, and the getters return the fields unchanged.
 */
package com.belrabex.travel.service.bean.bike;

/**
 * A bike with one of its recent ride orders.
 */
public class OPShowBikeDetailVO {
    /**
     * 订单id
     */
    private int id;
    /**
     * 车辆编号
     */
    private String bikeCode;
    /**
     * 下单时间
     */
    private long placeOrderTime;
    private int userId;
    /**
     * 取车位置
     */
    private String pickLocation;
    /**
     * 骑行时长（秒）
     */
    private int rideTime;
    /**
     * 骑行里程（米）
     */
    private int endMileage;
    /**
     * 订单状态
     */
    private String orderState;
    /**
     * 用户姓名
     */
    private String userName;
    /**
     * 用户电话
     */
    private String userMobile;
    /**
     * 计费时间
     */
    private long chargeTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 车辆状态
     */
    private String state;
    /**
     * 电压
     */
    private double voltage;
    /**
     * 1 在线
     */
    private int isOnline;
    /**
     * 电池编号
     */
    private String batteryNo;

    /**
     * The order id, not a bike id; getBikeCode names the bike.
     */
    public int getId() {
        return id;
    }

    public String getBikeCode() {
        return bikeCode;
    }

    public long getPlaceOrderTime() {
        return placeOrderTime;
    }

    /**
     * The user's id; userName and userMobile carry that user's name and phone.
     */
    public int getUserId() {
        return userId;
    }

    public String getPickLocation() {
        return pickLocation;
    }

    /**
     * In seconds: 125 means 2 minutes 5 seconds.
     */
    public int getRideTime() {
        return rideTime;
    }

    /**
     * In metres: 1500 means 1.5 km.
     */
    public int getEndMileage() {
        return endMileage;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public long getChargeTime() {
        return chargeTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * A state name as text, unlike LostBikeVO, whose state is a number.
     */
    public String getState() {
        return state;
    }

    public double getVoltage() {
        return voltage;
    }

    /**
     * Only 1 has a documented meaning: online.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public String getBatteryNo() {
        return batteryNo;
    }
}
