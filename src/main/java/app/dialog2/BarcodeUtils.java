package app.dialog2;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.barcode.core.BarcodeMatrix;
import app.barcode.core.BarcodeType;
import app.barcode.core.BarcodeWriter;
import app.barcode.qr.QrEncoder;

/**
 * Tao barcode bitmap tu string.
 */
public final class BarcodeUtils {

    /**
     * Returns null instead of throwing when encoding fails, so callers must handle null.
     */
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
            BarcodeWriter writer = new BarcodeWriter();
            // Asks for 450x120. The bitmap takes its size from the returned matrix.
            BarcodeMatrix bitMatrix = writer.encode(content, BarcodeType.CODE_128, 450, 120);

            int width = bitMatrix.width;
            int height = bitMatrix.height;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Discards a partly drawn bitmap, so a failure always yields null.
            bitmap = null;
        }
        return bitmap;
    }
}
