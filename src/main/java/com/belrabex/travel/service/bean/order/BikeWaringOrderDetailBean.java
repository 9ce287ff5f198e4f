/*
 * Wrapper holding a single warning order under data; getData returns null until setData is called.
 */
package com.belrabex.travel.service.bean.order;

/**
 * 报警详情
 */
public class BikeWaringOrderDetailBean {

    private BikeWaringOrderVO data;

    public BikeWaringOrderVO getData() {
        return data;
    }

    public void setData(BikeWaringOrderVO data) {
        this.data = data;
    }
}
