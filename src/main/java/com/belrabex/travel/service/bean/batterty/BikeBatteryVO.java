/*
 * Serializable record of a single battery: id, code, an int state, box code, store id, in-store
 * time and user name, voltage and remaining percentage. It only carries data through getters and
 * setters, and NewBatteryBean wraps one instance of it. Primitive fields read 0 until set, and
 * strings read null.
 */
package com.belrabex.travel.service.bean.batterty;

import java.io.Serializable;

public class BikeBatteryVO implements Serializable {

    private int id;
    /**电池编码**/
    private String batteryCode;
    /**电池当前所在地方**/
    private int state;
    /**电池箱号**/
    private String boxCode;
    /**
     * Plain int with no link to any store object in this class.
     */
    private int storeId;
    /**
     * Stored as a long with no unit set by this class.
     */
    private long inStoreTime;
    private String inStoreUserName;
    /**电池电压**/
    private double voltage;
    /**电池所剩余的百分比**/
    private double margin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBatteryCode() {
        return batteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        this.batteryCode = batteryCode;
    }

    public int getState() {
        return state;
    }

    /**
     * Accepts any int; this class defines no meaning for particular state values.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public long getInStoreTime() {
        return inStoreTime;
    }

    public void setInStoreTime(long inStoreTime) {
        this.inStoreTime = inStoreTime;
    }

    public String getInStoreUserName() {
        return inStoreUserName;
    }

    public void setInStoreUserName(String inStoreUserName) {
        this.inStoreUserName = inStoreUserName;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        // Stored as given, with no range check.
        this.margin = margin;
    }
}
