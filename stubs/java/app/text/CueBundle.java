// Stands in for the media player's (ExoPlayer-derived) subtitle cue: its text or bitmap and where
// and how large it shows, rebuilt from a Bundle by MultiTaskHandler.
package app.text;

import android.graphics.Bitmap;
import android.text.Layout;

import app.callbacks3.Bundleable;

public final class CueBundle implements Bundleable {
    /** Marks an unset size or position. */
    public static final float DIMEN_UNSET = -Float.MAX_VALUE;
    /** Marks an unset type or anchor. */
    public static final int TYPE_UNSET = Integer.MIN_VALUE;
    public static final CueBundle DEFAULT = new Builder().build();

    public final CharSequence text;
    public final Layout.Alignment textAlignment, multiRowAlignment;
    public final Bitmap bitmap;
    public final float line, position, size, width, bitmapHeight, shearDegrees;
    public final int lineType, textAnchor, positionAnchor, sizeType, verticalType, windowColor;
    public final boolean hasVerticalType;

    private CueBundle(Builder b) {
        text = b.text; textAlignment = b.textAlignment; multiRowAlignment = b.multiRowAlignment; bitmap = b.bitmap;
        line = b.line; lineType = b.lineType; textAnchor = b.textAnchor; position = b.position;
        positionAnchor = b.positionAnchor; size = b.size; sizeType = b.sizeType; width = b.width;
        bitmapHeight = b.bitmapHeight; verticalType = b.verticalType; hasVerticalType = b.hasVerticalType;
        windowColor = b.windowColor; shearDegrees = b.shearDegrees;
    }

    /** Bundle keys are field indexes in base 36. */
    public static String key(int field) {
        return Integer.toString(field, 36);
    }

    public static final class Builder {
        public CharSequence text = "";
        public Layout.Alignment textAlignment, multiRowAlignment;
        public Bitmap bitmap;
        public float line = DIMEN_UNSET, position = DIMEN_UNSET, size = DIMEN_UNSET, width = DIMEN_UNSET, bitmapHeight = DIMEN_UNSET;
        public float shearDegrees;
        public int lineType = TYPE_UNSET, textAnchor = TYPE_UNSET, positionAnchor = TYPE_UNSET, sizeType = TYPE_UNSET, verticalType = TYPE_UNSET;
        public int windowColor = 0xFF000000;
        public boolean hasVerticalType;

        public CueBundle build() {
            return new CueBundle(this);
        }
    }
}
