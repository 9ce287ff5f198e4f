/*
 * Plain holder of two strings and a count with a getter and setter for each; it serves as the info
 * part of both batch recycle VOs in this package.
 */
package com.belrabex.travel.service.bean.batterty;

public class BatteryBatchRecycleInfoVO {
    private String moblie;
    private String targetUser;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int totalCount;

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
