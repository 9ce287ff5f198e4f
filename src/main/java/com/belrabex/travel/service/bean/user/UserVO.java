/*
 * The logged-in user: identity, role and level are read-only, while the current city can be
 * changed.
 */
package com.belrabex.travel.service.bean.user;

/**
 * 登录用户
 */
public class UserVO {
    private int id;
    /**
     * 登录名(手机号)
     */
    private String loginName;
    /**
     * 姓名
     */
    private String realName;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 角色: 0维修地勤 2运维地勤 3电站地勤 4工厂地勤 5巡检地勤
     */
    private int role;
    /**
     * 当前城市
     */
    private String cityCode;
    private String cityName;
    /**
     * 级别: 1 may edit, delete and send in the wait-to-send lists
     */
    private int level;

    public int getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * A raw number. MFConstantsValue.getUserRoleByType names it, and 1 or any value outside 0 and
     * 2 to 5 gives 未知角色.
     */
    public int getRole() {
        return role;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Change this together with setCityName so that the code and the name refer to the same city.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getLevel() {
        return level;
    }
}
