// Stands in for com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner (betterspinner
// library-material 1.1.0), whose parent is materialedittext's pre-AndroidX MaterialAutoCompleteTextView:
// a read-only field that lists all its items when tapped and shows the one picked.
package com.weiwangcn.betterspinner.library.material;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class MaterialBetterSpinner extends AppCompatAutoCompleteTextView {

    public MaterialBetterSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialBetterSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_NULL);
        setThreshold(0);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && getAdapter() != null) {
            showDropDown();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void replaceText(CharSequence text) {
        // Shows the picked item without filtering the list by it.
        setText(text, false);
    }
}
