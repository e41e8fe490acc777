/*
 * Encodes a string as a square QR bitmap, 400 by 400 pixels, using ZXing's BarcodeEncoder.
 */
package app.barcode.qr;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * Draws a text as a QR code bitmap.
 */
public final class QrEncoder {
    private static final int SIZE = 400;

    private QrEncoder() {
    }

    /**
     * Throws WriterException when the content cannot be encoded.
     */
    public static Bitmap encodeAsBitmap(String content) throws WriterException {
        return new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
    }
}
