/*
 * Wrapper holding one battery-change order under the name order, and nothing else; getOrder
 * returns null until setOrder is called.
 */
package com.belrabex.travel.service.bean.order;

public class BikeChangeBatteryDetailBean {

    private BikeChangeBatteryOrderVO order;

    public BikeChangeBatteryOrderVO getOrder() {
        return order;
    }

    public void setOrder(BikeChangeBatteryOrderVO order) {
        this.order = order;
    }
}
