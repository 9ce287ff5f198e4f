/*
 * Holds one recycle batch's id, code, running count and three timestamps as longs, with plain
 * getters and setters and no logic. Nothing here checks that the times follow one another or that
 * the count matches any list.
 */
package com.belrabex.travel.service.bean.batterty;

public class BatteryGroupVO {

    /**
     * id
     **/
    private int id;

    /**
     * 批次号
     **/
    private String gourpCode;

    /**
     * 当前回收批次累计
     **/
    private int currNum;

    /**
     * 收款时间
     **/
    private long ysReceiveTime;

    /**
     * 结款时间
     **/
    private long ywReceiveTime;

    /**
     * 当前回收批次创建时间
     **/
    private long createTime;

    /**
     * Every field is a primitive except the code, so an unset time reads 0 and cannot be told
     * apart from a stored 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCurrNum() {
        return currNum;
    }

    public void setCurrNum(int currNum) {
        this.currNum = currNum;
    }

    public String getGourpCode() {
        return gourpCode;
    }

    public void setGourpCode(String gourpCode) {
        this.gourpCode = gourpCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Independent of ywReceiveTime; no method derives either from the other.
     */
    public long getYsReceiveTime() {
        return ysReceiveTime;
    }

    public void setYsReceiveTime(long ysReceiveTime) {
        this.ysReceiveTime = ysReceiveTime;
    }

    public long getYwReceiveTime() {
        return ywReceiveTime;
    }

    public void setYwReceiveTime(long ywReceiveTime) {
        this.ywReceiveTime = ywReceiveTime;
    }
}
