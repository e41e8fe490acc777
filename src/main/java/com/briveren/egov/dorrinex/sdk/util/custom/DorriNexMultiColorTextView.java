/*
 * Text view that builds multi-coloured text from two parallel lists in XML attributes. The nth
 * text piece is wrapped in a font tag with the nth colour, and the joined markup is parsed as
 * HTML.
 */
package com.briveren.egov.dorrinex.sdk.util.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import resource.StyleableResources;

public class DorriNexMultiColorTextView extends AppCompatTextView {

    public int defaultColor = Color.BLACK;

    public String splitRegex;

    public DorriNexMultiColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.DorriNexMultiColorTextView);
        String colors = typedArray.getString(StyleableResources.DorriNexMultiColorTextView_colors);
        String textMain = typedArray.getString(StyleableResources.DorriNexMultiColorTextView_texts);
        defaultColor = typedArray.getColor(StyleableResources.DorriNexMultiColorTextView_defColor, Color.BLACK);
        setTextColor(defaultColor);

        splitRegex =  typedArray.getString(StyleableResources.DorriNexMultiColorTextView_spilt);
        if (TextUtils.isEmpty(splitRegex)) {
            // The separator is a regular expression; the default matches a literal pipe character.
            splitRegex = "\\|";
        }

        typedArray.recycle();

        int defColor = defaultColor;

        // Without both texts and colors the plain text is left as it is
        if (TextUtils.isEmpty(textMain) || TextUtils.isEmpty(colors)) {
            return;
        }

        String[] textSplit = textMain.split(splitRegex);
        String[] colorsSplit = colors.split(splitRegex);

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < textSplit.length; i++) {
            // Missing or empty colour slots fall back to the default colour's int written in
            // decimal, and colours beyond the text count are ignored. For example, texts
            // "Hi|there" with colours "#ff0000" give a red first piece and the fallback for the
            // second.
            String color = colorsSplit.length > i && !TextUtils.isEmpty(colorsSplit[i]) ? colorsSplit[i] : String.valueOf(defColor);
            result.append(String.format("<font color=%s>%s</font>", color, textSplit[i]));
        }

        setText(Html.fromHtml(result.toString(), Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Colours from the font spans override the base colour, so this only affects text outside the
     * spans or plain text set without markup.
     */
    public void setDefColor(int defaultColor) {
        this.defaultColor = defaultColor;
        setTextColor(defaultColor);
    }

}
