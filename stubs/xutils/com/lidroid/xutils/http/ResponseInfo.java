/*
 * Stands in for xUtils 2.x's com.lidroid.xutils.http.ResponseInfo (xUtils 2.x is not served on
 * Maven Central). Only what this project uses.
 */
package com.lidroid.xutils.http;

/**
 * The answer of a successful request.
 */
public class ResponseInfo<T> {

    /**
     * The answer body (for text requests, the whole body as a String).
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
