/*
 * Wraps a list of BikeProblemVO entries in one data field; the list is stored and returned by
 * reference.
 */
package com.belrabex.travel.service.bean.bike;

import java.util.List;

public class BikeProblemBean {
    private List<BikeProblemVO> data;

    public List<BikeProblemVO> getData() {
        return data;
    }

    public void setData(List<BikeProblemVO> data) {
        this.data = data;
    }
}
