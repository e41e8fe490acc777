/*
 * Builds File objects under the app's external files directory and writes bitmaps into them as
 * PNG. createImageFile only builds a path and never creates anything on disk. It returns null when
 * the external directory is unavailable, so callers must check that before handing the result to
 * saveBitmap.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.AppLogger;

public final class ImageFileUtils {

    public static File createDefaultImageFile(Context paramContext) {
        return createImageFile(paramContext, "");
    }

    public static File createImageFile(Context context, String path) {
        File directory = context.getApplicationContext().getExternalFilesDir(null);

        if (directory == null) {
            return null;
        }
        File imageFile;
        // The timestamp follows yyyyMMdd_HHmmss in the default locale. It is used only when no
        // name is given, so two calls within the same second produce the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = directory.getPath() + File.separator + path;

        // A name that is empty or only spaces becomes a file named IMG_ plus the timestamp plus
        // .png. Any other name is placed under the directory exactly as given.
        if (TextUtils.isEmpty(path.trim())) {
            imageFileName = directory.getPath() + File.separator + "IMG_" + timeStamp + ".png";

        }

        imageFile = new File(imageFileName);

        return imageFile;

    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole image is compressed into memory first and written in one go. The quality value
        // 100 has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] bitmapdata = bytes.toByteArray();

        // try-with-resources closes the stream whether the write succeeds or fails.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bitmapdata);
            fos.flush();
        } catch (IOException e) {
            // A failed write is logged, and any partly written file is removed.
            AppLogger.logger.d(e, "Failed to write bitmap to file");
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

    }

}
