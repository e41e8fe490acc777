/*
 * Draws a string as a barcode Bitmap, either as a QR code through QrEncoder or as Code 128 through
 * ZXing; both methods print any exception and return null instead, so callers must check for null.
 */
package app.dialog2;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import app.barcode.qr.QrEncoder;

/**
 * Tao barcode bitmap tu string.
 */
public final class BarcodeUtils {

    public static Bitmap createQrBitmap(String content) {
        Bitmap bitmap = null;
        try {
            bitmap = QrEncoder.encodeAsBitmap(content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap createCode128Bitmap(String content) {
        Bitmap bitmap = null;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // 450 by 120 is only the requested size; the bitmap is sized from the matrix
            // afterwards, since ZXing can return a wider matrix when the content needs it.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.CODE_128, 450, 120);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reset so that a bitmap already created but not fully drawn is never returned after a
            // failure.
            bitmap = null;
        }
        return bitmap;
    }
}
