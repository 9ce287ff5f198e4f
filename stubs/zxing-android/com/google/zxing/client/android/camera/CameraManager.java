// Stands in for the zxing Android client (com.google.zxing.client.android, not served on Maven
// Central): a small camera holder written from the callers in CaptureFrg. The camera is the device.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera on a preview surface and hands single preview frames to a handler.
 */
public final class CameraManager {

    /**
     * The open camera, as returned by getCamera().
     */
    public static final class OpenCamera {
        private final Camera camera;

        OpenCamera(Camera camera) {
            this.camera = camera;
        }

        public Camera getCamera() {
            return camera;
        }
    }

    private OpenCamera openCamera;
    private boolean previewing;

    /**
     * The context is not needed to reach the camera; the parameter keeps the callers' form.
     */
    public CameraManager(Context context) {
    }

    /**
     * Opens the camera (if not open yet) and shows its preview on the holder's surface, turned for
     * a portrait screen.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (openCamera == null) {
            Camera camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera could be opened");
            }
            openCamera = new OpenCamera(camera);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setDisplayOrientation(90);
        }
        openCamera.getCamera().setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return openCamera != null;
    }

    /**
     * Stops the preview and releases the camera.
     */
    public synchronized void closeDriver() {
        if (openCamera != null) {
            stopPreview();
            openCamera.getCamera().release();
            openCamera = null;
        }
    }

    /**
     * The open camera, or null while the driver is closed.
     */
    public synchronized OpenCamera getCamera() {
        return openCamera;
    }

    public synchronized void startPreview() {
        if (openCamera != null && !previewing) {
            openCamera.getCamera().startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (openCamera != null && previewing) {
            openCamera.getCamera().setOneShotPreviewCallback(null);
            openCamera.getCamera().stopPreview();
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame. It arrives at the handler as message {@code what}, with the
     * frame's width in arg1, height in arg2 and its YUV (NV21) bytes in obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (openCamera == null || !previewing) {
            return;
        }
        openCamera.getCamera().setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                if (data != null && size != null) {
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            }
        });
    }
}
