package com.belrabex.travel.service.bean;

/**
 * An object wrapped once more: {"data":{...}}.
 */
public class CommenObjectBean<T> {
    private T data;

    public T getData() {
        return data;
    }
}
