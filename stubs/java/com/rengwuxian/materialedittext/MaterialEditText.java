// Stands in for com.rengwuxian.materialedittext.MaterialEditText (materialedittext 2.1.4), whose
// parent android.support.v7.widget.AppCompatEditText is not served; only the members the app calls.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    private int maxCharacters;
    private boolean overLimit;

    public MaterialEditText(Context context) {
        super(context);
        init();
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean tooLong = maxCharacters > 0 && s.length() > maxCharacters;
                if (tooLong) {
                    // The library recolours its drawn counter here; this stub instead sets an
                    // error such as "11 / 10".
                    setError(s.length() + " / " + maxCharacters);
                } else if (overLimit) {
                    setError(null);
                }
                overLimit = tooLong;
            }
        });
    }

    /** Text longer than this is flagged with an error (0 means no limit). */
    public void setMaxCharacters(int max) {
        maxCharacters = max;
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    /** Colours the line under the text. */
    public void setUnderlineColor(int color) {
        // Tints the background, where the library keeps the colour for its own drawn underline.
        setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }
}
