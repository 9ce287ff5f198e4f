/*
 * Plain holder for three counts (bikes, batteries and bike-battery pairs) with no parceling; the
 * three values are independent, and unset counts stay 0.
 */
package com.belrabex.travel.service.bean.bike;

public class BikeAndBatteryCategotyVO {
    private int bikeCount;
    private int batteryCount;
    /**
     * Kept separate from the other two counts; nothing here derives it from them.
     */
    private int bikeBatteryCount;

    public int getBikeCount() {
        return bikeCount;
    }

    public void setBikeCount(int bikeCount) {
        this.bikeCount = bikeCount;
    }

    public int getBatteryCount() {
        return batteryCount;
    }

    public void setBatteryCount(int batteryCount) {
        this.batteryCount = batteryCount;
    }

    public int getBikeBatteryCount() {
        return bikeBatteryCount;
    }

    public void setBikeBatteryCount(int bikeBatteryCount) {
        this.bikeBatteryCount = bikeBatteryCount;
    }
}
