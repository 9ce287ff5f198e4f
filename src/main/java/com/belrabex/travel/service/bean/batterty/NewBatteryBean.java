/*
 * Wraps one BikeBatteryVO under the battery property; it stays null until set.
 */
package com.belrabex.travel.service.bean.batterty;

public class NewBatteryBean {
    private BikeBatteryVO battery;

    public BikeBatteryVO getBattery() {
        return battery;
    }

    public void setBattery(BikeBatteryVO battery) {
        this.battery = battery;
    }
}
