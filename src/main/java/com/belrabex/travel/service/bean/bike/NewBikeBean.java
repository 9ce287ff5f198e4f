/*
 * Wraps a single BikeVO in a bike field and returns the stored reference unchanged.
 */
package com.belrabex.travel.service.bean.bike;

public class NewBikeBean {
    private BikeVO bike;

    public BikeVO getBike() {
        return bike;
    }

    public void setBike(BikeVO bike) {
        this.bike = bike;
    }
}
