/*
 * Turns a string into a black-on-white barcode bitmap. ZXing encodes the UTF-8 content into a bit
 * matrix, and each set module becomes an opaque black pixel while every other one becomes opaque
 * white. Empty or null content returns null instead of an image.
 */
package com.belrabex.travel.service.tools;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成工具类
 */
public class CodeCreator {

    /**
     * 生成二维码（黑码白底）
     *
     * @param content 二维码内容，按 UTF-8 编码
     * @param format  码制，如 BarcodeFormat.QR_CODE
     * @param width   图片宽度（像素）
     * @param height  图片高度（像素）
     * @return 二维码图片；内容为空时返回 null
     * @throws WriterException 内容无法编码时
     */
    public static Bitmap createQRCode(String content, BarcodeFormat format, int width, int height) throws WriterException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // The hint makes non-ASCII content, such as Chinese text, encode as UTF-8 bytes.
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);

        // The size is read back from the matrix rather than taken from the arguments, so the pixel
        // array and the bitmap always match what was encoded.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Pixels are row-major, so (x, y) sits at y*w + x. For example, in a 200-wide image
            // (3, 2) is index 403.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A stride of w means each row starts right after the previous one, matching the layout
        // filled above.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
