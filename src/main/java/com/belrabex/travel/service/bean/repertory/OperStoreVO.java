/*
 * A store's id and name, read-only; Serializable, so it can be put in a Bundle.
 */
package com.belrabex.travel.service.bean.repertory;

import java.io.Serializable;

/**
 * A store (warehouse).
 */
public class OperStoreVO implements Serializable {
    private int id;
    /**
     * 仓库名称
     */
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
