package app.giphy;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.briveren.it3.ralvaza.R;

import dorrinex.NumberParser;

/**
 * Holds a branding icon that starts fully transparent, bounds for drawing it, a margin and icon
 * size in pixels, and an animator that counts alpha from 255 down to 0.
 */
public final class Watermark {
    public ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 0);
    public Rect bounds = new Rect();
    public final Drawable icon;

    public final int marginPx = NumberParser.dpToPx(10);
    public final int iconSizePx = NumberParser.dpToPx(12);


    public Watermark(Context context) {
        int drawableId = R.drawable.gph_gif_branding;
        //noinspection ConstantConditions
        icon = (Drawable) ContextCompat.getDrawable(context, drawableId).mutate();
        icon.setAlpha(0);

        // The fade runs 800 ms and starts 1000 ms after the animator is started.
        alphaAnimator.setDuration(800);
        alphaAnimator.setStartDelay(1000);
    }
}
