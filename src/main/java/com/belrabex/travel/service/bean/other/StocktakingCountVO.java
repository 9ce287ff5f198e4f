package com.belrabex.travel.service.bean.other;

/**
 * The counts of a running stocktaking.
 */
public class StocktakingCountVO {
    /**
     * 电池数
     */
    private int battCount;
    /**
     * 车辆数
     */
    private int bikeCount;

    public int getBattCount() {
        return battCount;
    }

    public int getBikeCount() {
        return bikeCount;
    }
}
