/*
 * Draws rotation, scale, translation and alpha on a view by attaching a zero-length, fill-after
 * Animation whose applyTransformation builds a matrix from this object's public fields. attach
 * keeps one instance per view in a weak map and replaces it when the view's current animation is
 * no longer that instance. The translation setters first store the old transformed bounds with
 * updateBounds, then change the field, then invalidateBounds joins the old and new bounds and
 * invalidates that area in the parent. Both drawing and bounds use applyMatrix, so they always
 * agree.
 */
package app.animation2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * Parses the string SDK field into a number so it can be compared with the Honeycomb API
     * level.
     */
    public static final boolean isPreHoneycomb =
            Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

    /** Animations for each view currently animating via this class. */
    public static final WeakHashMap<View, ViewTransformAnimation> animationsByView =
            new WeakHashMap<View, ViewTransformAnimation>();

    public final Camera camera = new Camera();
    public final WeakReference<View> viewRef;
    /**
     * When false, applyMatrix ignores pivotX and pivotY and uses the centre of the view.
     */
    public boolean hasPivot;
    public float alpha = 1;
    public float pivotX;
    public float pivotY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float scaleX = 1;
    public float scaleY = 1;
    public float translationX;
    public float translationY;

    /** Bounds of the animated view. */
    public final RectF bounds = new RectF();
    /** Reusable rect for invalidating the animated view's previous and current rects. */
    public final RectF dirtyRect = new RectF();
    /** Reusable matrix to calculate bounds. */
    public final Matrix matrix = new Matrix();

    /**
     * Zero duration with fill-after keeps the transformation in force after the animation ends.
     * setAnimation makes the framework call applyTransformation when the view draws. The view is
     * held only weakly.
     */
    public ViewTransformAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    /** Returns the animation for the view, creating one if necessary. */
    public static ViewTransformAnimation attach(View view) {
        ViewTransformAnimation animation = animationsByView.get(view);
        // A stored animation is reused only while it is still the view's animation. If something
        // else replaced it through setAnimation, a new instance with default field values takes
        // its place in the map.
        if (animation == null || animation != view.getAnimation()) {
            animation = new ViewTransformAnimation(view);
            animationsByView.put(view, animation);
        }
        return animation;
    }

    /** Calculates transformed bounds for the provided view. */
    public final void computeBounds(RectF bounds, View view) {
        // Maps the view's local rect through the transform, then offsets it by the view's left and
        // top to give parent coordinates.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        matrix.reset();
        applyMatrix(matrix, view);
        matrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        // Straighten bounds' rect.
        float left;
        // Swaps edges so that left <= right and top <= bottom. The local variable `left` is only a
        // temporary for both swaps.
        if (bounds.right < bounds.left) {
            left = bounds.right;
            bounds.right = bounds.left;
            bounds.left = left;
        }
        if (bounds.bottom < bounds.top) {
            left = bounds.bottom;
            bounds.bottom = bounds.top;
            bounds.top = left;
        }
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Once the view has been collected, the Transformation is left untouched.
        View view = viewRef.get();
        if (view == null) return;

        t.setAlpha(alpha);
        applyMatrix(t.getMatrix(), view);
    }

    /** Invalidates the bounds of the animated view. */
    public final void invalidateBounds() {
        View view = viewRef.get();
        // Returns early without a parent, because the parent is the view that gets invalidated.
        if (view == null || view.getParent() == null) return;
        final RectF dirtyRect = this.dirtyRect;
        computeBounds(dirtyRect, view);
        // Joins the new bounds with those stored by the last updateBounds call, so the old and new
        // areas both redraw. Floor and ceil round outward; for example, left 10.4 becomes 10 and
        // right 20.2 becomes 21.
        dirtyRect.union(bounds);
        ((View) view.getParent()).invalidate((int) Math.floor(dirtyRect.left),
                (int) Math.floor(dirtyRect.top),
                (int) Math.ceil(dirtyRect.right),
                (int) Math.ceil(dirtyRect.bottom));
    }

    /** Calculates the transformed bounds of the view and stores the result. */
    public final void updateBounds() {
        View view = viewRef.get();
        if (view != null) computeBounds(bounds, view);
    }

    /**
     * Alpha does not change the bounds, so only the view itself is invalidated.
     */
    public final void setAlpha(float value) {
        if (this.alpha != value) {
            this.alpha = value;
            View view = viewRef.get();
            if (view != null) view.invalidate();
        }
    }

    public final void setTranslationX(float value) {
        if (this.translationX != value) {
            // The order matters. Bounds are stored before the value changes and recomputed after
            // it, so both areas are covered.
            updateBounds();
            this.translationX = value;
            invalidateBounds();
        }
    }

    public final void setTranslationY(float value) {
        if (this.translationY != value) {
            updateBounds();
            this.translationY = value;
            invalidateBounds();
        }
    }

    /**
     * Applies rotation around the pivot, then scale, then translation. It does not reset the
     * matrix itself; computeBounds resets it first. When a rotation is set, camera.getMatrix
     * overwrites the matrix contents.
     */
    public final void applyMatrix(Matrix matrix, View view) {
        final float width = view.getWidth(), height = view.getHeight(),
                pivotX = hasPivot ? this.pivotX : width / 2,
                pivotY = hasPivot ? this.pivotY : height / 2,
                rotationX = this.rotationX, rotationY = this.rotationY, rotationZ = this.rotationZ;
        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            // rotationZ is passed to the camera with its sign flipped.
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();
            // Moves the pivot to the origin before the camera rotation and back after it, so the
            // rotation turns about the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        final float scaleX = this.scaleX, scaleY = this.scaleY;
        if (scaleX != 1 || scaleY != 1) {
            matrix.postScale(scaleX, scaleY);
            // Scaling is about the origin, and this shift keeps the pivot fixed. For example, with
            // width 100, scaleX 2 and pivotX 50, the shift is (200-100) * -0.5 = -50. Point 50
            // scales to 100 and then moves back to 50.
            matrix.postTranslate((scaleX * width - width) * -(pivotX / width),
                    (scaleY * height - height) * -(pivotY / height));
        }
        // Translation comes last, in unscaled parent pixels.
        matrix.postTranslate(translationX, translationY);
    }
}
