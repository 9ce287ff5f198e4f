package com.belrabex.travel.service.bean;

/**
 * 接口返回: {"code":0,"message":"...","data":...}. code 0 means success; otherwise message says
 * what went wrong.
 */
public class RequestResultBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
