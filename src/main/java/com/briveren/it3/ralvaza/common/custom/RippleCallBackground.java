/*
 * Layout that draws a pulsing ripple. The constructor reads attributes, creates rippleCount
 * centred circle views that share one paint and one set of layout params, and builds three looping
 * animators per circle for X scale, Y scale and fade. Start delays stagger the circles across one
 * cycle. Nothing moves until startAnimation makes the circles visible and starts the set. In
 * layout editor preview the whole setup is skipped.
 */
package com.briveren.it3.ralvaza.common.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.briveren.it3.ralvaza.R;

import java.util.ArrayList;

public class RippleCallBackground extends RelativeLayout {
    public boolean started = false;
    public Paint paint;
    public ArrayList<RippleCircle> rippleViews = new ArrayList<>();
    public AnimatorSet animatorSet;
    public LayoutParams layoutParams;
    public ArrayList<Animator> animators;
    public int rippleColor;
    public float strokeWidth;
    public float radius;
    public int duration;
    public int rippleCount;
    public int delayBetween;
    public float scale;
    public int style;

    public RippleCallBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            if (attrs == null) {
                // Outside edit mode the view cannot be built without XML attributes.
                throw new IllegalArgumentException(
                        "Attributes should be provided to this view,");
            }
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.RippleCallBackground);
            rippleColor = ta.getColor(
                    R.styleable.RippleCallBackground_rb_color, getResources()
                            .getColor(R.color.rippelColor));
            strokeWidth = ta.getDimension(
                    R.styleable.RippleCallBackground_rb_strokeWidth,
                    getResources().getDimension(R.dimen.rippleStrokeWidth));
            radius = ta.getDimension(
                    R.styleable.RippleCallBackground_rb_radius, getResources()
                            .getDimension(R.dimen.rippleRadius));
            duration = ta.getInt(
                    R.styleable.RippleCallBackground_rb_duration, 3000);
            rippleCount = ta.getInt(
                    R.styleable.RippleCallBackground_rb_rippleAmount, 6);
            scale = ta.getFloat(
                    R.styleable.RippleCallBackground_rb_scale, 6.0f);
            style = ta.getInt(
                    R.styleable.RippleCallBackground_rb_type, 0);
            ta.recycle();
            // Spacing between circle starts in ms: the default 3000 ms over 6 ripples gives 500
            // ms. A rippleAmount of 0 throws ArithmeticException here.
            delayBetween = duration / rippleCount;
            paint = new Paint();
            paint.setAntiAlias(true);
            // Type 0 is filled, so the stroke width is set to zero and neither enlarges the circle
            // views nor shrinks the drawn radius; any other type draws an outline.
            if (style == 0) {
                strokeWidth = 0;
                paint.setStyle(Paint.Style.FILL);
            } else paint.setStyle(Paint.Style.STROKE);
            paint.setColor(rippleColor);
            // Each circle view is as wide as the circle plus the stroke on both sides; for
            // example, radius 60 px and stroke 4 px give 128 px.
            int rippleDiameter = (int) ((radius + strokeWidth) * 2);
            layoutParams = new LayoutParams(rippleDiameter, rippleDiameter);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
            // Create the animatorSet scene
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // Animate the ripple elements
            animators = new ArrayList<>();
            for (int i = 0; i < rippleCount; i++) {
                RippleCircle rippleView = new RippleCircle(getContext());
                addView(rippleView, layoutParams);
                rippleViews.add(rippleView);
                final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
                        rippleView, "ScaleX", 1.0f, scale);
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
                // Circle i starts i delay steps late, so with the defaults the circles begin at 0,
                // 500 and so on up to 2500 ms, then each repeats every 3000 ms.
                scaleXAnimator.setStartDelay(i * delayBetween);
                scaleXAnimator.setDuration(duration);
                animators.add(scaleXAnimator);
                final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
                        rippleView, "ScaleY", 1.0f, scale);
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
                scaleYAnimator.setStartDelay(i * delayBetween);
                scaleYAnimator.setDuration(duration);
                animators.add(scaleYAnimator);
                // Opacity falls from 1 to 0 while the circle grows from 1 to scale times its size.
                final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                        rippleView, "Alpha", 1.0f, 0f);
                alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
                alphaAnimator.setStartDelay(i * delayBetween);
                alphaAnimator.setDuration(duration);
                animators.add(alphaAnimator);
            }

            animatorSet.playTogether(animators);
        }
    }

    public final void startAnimation() {
        // The flag makes every call after the first start do nothing.
        if (!started) {
            for (RippleCircle rippleView : rippleViews) {
                rippleView.setVisibility(View.VISIBLE);
            }
            animatorSet.start();
            started = true;
        }
    }

    /**
     * Inner class, so each circle reads the outer view's shared paint and strokeWidth when
     * drawing.
     */
    public final class RippleCircle extends View {
        public RippleCircle(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        public final void onDraw(final Canvas canvas) {
            // Half of the smaller side using integer division, so 129 px gives 64; the circle is
            // then inset by strokeWidth from that radius.
            float radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}
