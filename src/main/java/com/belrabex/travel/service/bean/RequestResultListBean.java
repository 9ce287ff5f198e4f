/*
 * Read-only holder for a response whose data is a list; each getter returns its field as stored,
 * with no checks or defaults.
 */
package com.belrabex.travel.service.bean;

import java.util.List;

/**
 * 接口返回, with a list as data: {"code":0,"message":"...","data":[...]}.
 */
public class RequestResultListBean<T> {
    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
