/*
 * A city's code and display name; both have setters, so a CityVO can be built in code as well as
 * parsed.
 */
package com.belrabex.travel.service.bean.other;

/**
 * 城市
 */
public class CityVO {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
