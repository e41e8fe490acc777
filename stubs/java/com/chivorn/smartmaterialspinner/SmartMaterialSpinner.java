// Stands in for com.chivorn.smartmaterialspinner.SmartMaterialSpinner (not served): a spinner that
// starts with nothing chosen and can show an error text; only the members the app calls.
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;

import java.util.List;

public class SmartMaterialSpinner<T> extends AppCompatSpinner {

    /** True when the drop-down spans the whole width (no side padding). */
    public boolean S;
    /** Side padding of the drop-down, in pixels. */
    public int u0;
    /** Extra vertical offset of the drop-down, in dp. */
    public int Q0;
    /** Gap between the spinner's content and its drop-down, in pixels. */
    public int m0;
    /** Set once the drop-down offsets have been worked out. */
    public boolean E1;
    /** The error text shown under the spinner, or null. */
    public CharSequence S0;
    /** True when the drop-down keeps the platform's own size and position. */
    public boolean nativeDropDown;

    private boolean chosen;
    private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmartMaterialSpinner(Context context) {
        this(context, null);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.spinnerStyle);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        errorPaint.setColor(Color.rgb(0xC6, 0x28, 0x28));
        errorPaint.setTextSize(f(12));
        m0 = f(4);
    }

    /** dp to pixels. */
    public int f(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public boolean h() {
        return nativeDropDown;
    }

    /** Shows the items, with nothing chosen until the user or setSelection picks one. */
    public void setItem(List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chosen = false;
        setAdapter(adapter);
    }

    @Override
    public void setSelection(int position) {
        chosen = position >= 0;
        if (chosen) {
            super.setSelection(position);
        } else {
            requestLayout();
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        chosen = position >= 0;
        if (chosen) {
            super.setSelection(position, animate);
        }
    }

    @Override
    public int getSelectedItemPosition() {
        return chosen ? super.getSelectedItemPosition() : INVALID_POSITION;
    }

    @Override
    public long getSelectedItemId() {
        return chosen ? super.getSelectedItemId() : INVALID_ROW_ID;
    }

    public void setErrorText(CharSequence errorText) {
        S0 = errorText;
        invalidate();
    }

    public CharSequence getErrorText() {
        return S0;
    }

    /**
     * The colour of the line under the spinner.
     */
    public void setUnderlineColor(int color) {
        ViewCompat.setBackgroundTintList(this, android.content.res.ColorStateList.valueOf(color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (S0 != null && S0.length() > 0) {
            canvas.drawText(S0.toString(), getPaddingLeft(), getHeight() - errorPaint.descent(), errorPaint);
        }
    }
}
