/*
 * Stands in for xUtils 2.x's com.lidroid.xutils.http.callback.RequestCallBack (xUtils 2.x is not
 * served on Maven Central). Only what this project uses.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Receives the outcome of one request. Every method runs on the main thread: onStart first, then
 * either onSuccess or onFailure.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
