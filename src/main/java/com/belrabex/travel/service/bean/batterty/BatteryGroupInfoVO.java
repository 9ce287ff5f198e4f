/*
 * Read-only record of a battery group: its battery count and its holder's name and phone. The
 * getters return the fields unchanged, and there are no setters.
 */
package com.belrabex.travel.service.bean.batterty;

/**
 * A battery group with its holder.
 */
public class BatteryGroupInfoVO {
    /**
     * 组内电池数
     */
    private int currNum;
    /**
     * 电池组编号
     */
    private String gourpCode;
    /**
     * 持有人电话
     */
    private String phoneNum;
    /**
     * 持有人姓名
     */
    private String realName;

    public int getCurrNum() {
        return currNum;
    }

    public String getGourpCode() {
        return gourpCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRealName() {
        return realName;
    }
}
