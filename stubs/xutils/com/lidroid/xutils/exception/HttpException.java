/*
 * Stands in for xUtils 2.x's com.lidroid.xutils.exception.HttpException (xUtils 2.x is not served
 * on Maven Central). Only what this project uses.
 */
package com.lidroid.xutils.exception;

/**
 * A failed request: an HTTP error status or a transport failure.
 */
public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * An answer whose status is not 2xx; the message names the status.
     */
    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * A transport failure (no connection, timeout, bad URL...).
     */
    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
