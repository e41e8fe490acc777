package files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import selbelor.Detection;
import selbelor.SelbeLorDetector;

/**
 * Preview images of the eKYC flow, kept as JPEG files in the cache folder under their names
 * ("front_preview", "rear_preview", "portrait_preview"), and the face detector of the portrait
 * screens.
 */
public final class FileUtils {

    /** Pose phases of the portrait capture: face straight, turned left, turned right. */
    private static final int PHASE_STRAIGHT = 2;
    private static final int PHASE_LEFT = 3;
    private static final int PHASE_RIGHT = 4;

    public static SelbeLorDetector selbeLorDetector;

    /** Loads the face model; without it detectFace finds no face. */
    public static void init(Context context) {
        try {
            selbeLorDetector = new SelbeLorDetector(context);
        } catch (IOException | RuntimeException | UnsatisfiedLinkError e) {
            selbeLorDetector = null;
        }
    }

    public static String getFilePath(Context context, String name) {
        return new File(context.getCacheDir(), name + ".jpg").getAbsolutePath();
    }

    public static String getPath(Context context, String name) {
        return getFilePath(context, name);
    }

    public static String getCachedPath(Context context, String name) {
        return getFilePath(context, name);
    }

    /** The path of a stored preview, or "" when none is stored. */
    public static String readCachedFile(Context context, String name) {
        File file = new File(getFilePath(context, name));
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /** Stores the bitmap as the named preview and returns its path ("" when it can't be written). */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        String path = getFilePath(context, name);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Bitmap loadPreview(Context context, String name) {
        return BitmapFactory.decodeFile(getFilePath(context, name));
    }

    public static void clearTempFiles(Context context) {
        for (String name : new String[]{"front_preview", "rear_preview", "portrait_preview"}) {
            new File(getFilePath(context, name)).delete();
        }
    }

    /** The best face in the bitmap, or null when there is none. */
    public static Detection detectFace(Bitmap bitmap) {
        if (selbeLorDetector == null || bitmap == null) {
            return null;
        }
        Vector faces = selbeLorDetector.detect(bitmap);
        return faces == null || faces.isEmpty() ? null : (Detection) faces.get(0);
    }

    /**
     * Whether the face keeps the pose of the phase: the nose tip (keypoint 2) is compared with the
     * midpoint of the eyes (keypoints 0 and 1), in eye distances.
     */
    public static boolean matchesPose(Detection face, int phase) {
        if (face == null || face.keypoints == null || face.keypoints[0] == null
                || face.keypoints[1] == null || face.keypoints[2] == null) {
            return false;
        }
        PointF rightEye = face.keypoints[0];
        PointF leftEye = face.keypoints[1];
        float eyeDistance = Math.abs(leftEye.x - rightEye.x);
        if (eyeDistance == 0f) {
            return false;
        }
        float offset = (face.keypoints[2].x - (leftEye.x + rightEye.x) / 2f) / eyeDistance;
        if (phase == PHASE_STRAIGHT) {
            return Math.abs(offset) < 0.2f;
        } else if (phase == PHASE_LEFT) {
            return offset < -0.35f;
        } else if (phase == PHASE_RIGHT) {
            return offset > 0.35f;
        }
        return false;
    }
}
