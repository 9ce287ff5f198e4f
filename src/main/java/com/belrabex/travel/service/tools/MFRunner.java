package com.belrabex.travel.service.tools;

import com.belrabex.travel.service.base.MFApp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 网络请求
 */
public class MFRunner {

    /**
     * Posts params as a form to url through the application's single HttpUtils, so the session
     * cookie set at login goes with every request. The callbacks arrive on the main thread, onStart
     * first and then onSuccess (responseInfo.result is the body as a String) or onFailure; each
     * gets back requestCode and params, so one listener can tell its requests apart.
     *
     * @param params the form fields, or null for none
     */
    public static void requestPost(final int requestCode, String url, final RequestParams params,
            final PublicRequestInterface callback) {
        MFApp.getInstance().getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                callback.onStart(requestCode, params);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                callback.onSuccess(requestCode, params, responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onFailure(requestCode, params, error, msg);
            }
        });
    }
}
