package com.belrabex.travel.service.bean.bike;

/**
 * A bike state the operator can pick: its number and name.
 */
public class BikeStateVO {
    private int id;
    private String name;

    public BikeStateVO(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
