/*
 * Callback contract for HTTP requests. Every method gets the caller's request id and
 * RequestParams, so one listener can tell apart several requests.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

public interface PublicRequestInterface
{
  /**
   * Interface fields are implicitly public static final, so this value is always false.
   */
  public static final boolean cancelBack = false;

  public void onLoading(int requestId, RequestParams requestParams, long total, long current, boolean isUploading);

  public void onCancel(int requestId, RequestParams requestParams);

  public void onStart(int requestId, RequestParams requestParams);

  public void onSuccess(int requestId, RequestParams requestParams, ResponseInfo responseInfo);

  public void onFailure(int requestId, RequestParams requestParams, HttpException error, String msg);
}
