package selbelor;

import android.graphics.PointF;

// 1 object in an image; include the surrounding box and keypoints.
public final class Detection {

    // top-left, bottom-right
    public float[] box;

    // 6 keypoints (x,y)
    public PointF[] keypoints;

    /**
     * Keypoint entries stay null until they are assigned.
     */
    public Detection(){
        box = new float[4];
        keypoints = new PointF[6];
    }

    // Convert to the int box coordinates.
    // The box has the order of [top-left, bottom-right]
    public final int[] toIntArray() {
        // The casts truncate toward zero, so 12.9 becomes 12.
        return new int[]{(int)box[0], (int)box[1], (int)box[2], (int)box[3]};
    }
}
