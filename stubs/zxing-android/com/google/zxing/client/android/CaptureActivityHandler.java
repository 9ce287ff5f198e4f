// Stands in for the zxing Android client (com.google.zxing.client.android, not served on Maven
// Central): the decode loop written from the callers in CaptureFrg. The camera is the device;
// its frames are decoded with zxing core.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs on the main thread: asks the camera for preview frames, has a decode thread read them, and
 * hands the first code found to {@link CaptureHelp#handleDecode}. After a code is found no more
 * frames are asked for; the screen makes a new handler to scan again.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private enum State { PREVIEW, SUCCESS, DONE }

    /** What the decode thread found. */
    private static final class Decoded {
        final Result result;
        final Bitmap barcode;
        final float scaleFactor;

        Decoded(Result result, Bitmap barcode, float scaleFactor) {
            this.result = result;
            this.barcode = barcode;
            this.scaleFactor = scaleFactor;
        }
    }

    private final CaptureHelp capture;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private State state;

    /**
     * @param decodeFormats formats to look for; null or empty looks for all of them
     * @param baseHints     extra decode hints, may be null
     * @param characterSet  character set of the code's text, may be null
     */
    public CaptureActivityHandler(CaptureHelp capture, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet,
                                  CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.capture = capture;
        this.cameraManager = cameraManager;

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);

        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };

        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                if (state == State.PREVIEW) {
                    state = State.SUCCESS;
                    Decoded decoded = (Decoded) message.obj;
                    capture.handleDecode(decoded.result, decoded.barcode, decoded.scaleFactor);
                }
                break;
            case DECODE_FAILED:
                // Nothing found in that frame: try the next one.
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
        }
    }

    /**
     * Stops the preview and the decode thread; no result is delivered after this returns.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        state = State.PREVIEW;
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        capture.drawViewfinder();
    }

    /**
     * Runs on the decode thread. Reads the whole frame; on success a small grey copy of it goes
     * along with the result.
     */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = null;
        try {
            if (data.length < width * height) {
                throw new IllegalArgumentException("short frame");
            }
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } catch (IllegalArgumentException e) {
            // the frame does not match its announced size
        } finally {
            reader.reset();
        }

        if (rawResult != null) {
            int[] pixels = source.renderThumbnail();
            int thumbWidth = source.getThumbnailWidth();
            int thumbHeight = source.getThumbnailHeight();
            Bitmap barcode = Bitmap.createBitmap(pixels, 0, thumbWidth, thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
            float scaleFactor = (float) thumbWidth / source.getWidth();
            obtainMessage(DECODE_SUCCEEDED, new Decoded(rawResult, barcode, scaleFactor)).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }
}
