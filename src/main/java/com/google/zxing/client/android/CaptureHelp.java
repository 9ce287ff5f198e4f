/*
 * Contract a scanning screen implements so the capture code can reach its context, viewfinder,
 * handler and camera manager, and receive each decoded result.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

/**
 * 扫描
 */
public interface CaptureHelp
{
	Context getContext();

	ViewfinderView getViewfinderView();

	Handler getHandler();

	CameraManager getCameraManager();

	void drawViewfinder();

	/**
	 * 扫描成功后回调的方法
	 * 
	 * @param result
	 */
	void handleDecode(Result result, Bitmap barcode, float scaleFactor);
}
