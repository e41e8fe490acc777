/*
 * Compound row view that inflates its own layout, then sizes and fills the left image, sets the
 * right image's visibility and sets the caption, all from XML attributes. All styling happens once
 * in the constructor, and nothing is updated afterwards.
 */
package com.briveren.egov.dorrinex.sdk.util.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.IdResources;
import app.resource.LayoutIds;
import resource.StyleableResources;

public class DorriNexInforAccountView extends LinearLayout {

    public DorriNexInforAccountView(Context context, AttributeSet attrs) {

        super(context, attrs);

        View.inflate(context, LayoutIds.dorrinex_item_infor_account_view, this);
        ImageView image = (ImageView) findViewById(IdResources.image);
        ImageView imageRight = (ImageView) findViewById(IdResources.image_right);
        TextView text = (TextView) findViewById(IdResources.caption);

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableResources.DorriNexInforAccountView);

        // These defaults are raw pixels used only when the attribute is absent, giving a 100 by
        // 150 px image.
        int imageWeight = attributes.getDimensionPixelSize(StyleableResources.DorriNexInforAccountView_image_weidth, 100);
        // Read as a plain int and passed straight to setVisibility, so the attribute must hold a
        // View visibility constant; the default hides the right image but keeps its space.
        int image_show = attributes.getInt(StyleableResources.DorriNexInforAccountView_image_show, INVISIBLE);
        int imageHeight = attributes.getDimensionPixelSize(StyleableResources.DorriNexInforAccountView_image_height, 150);
        imageRight.setVisibility(image_show);
        LayoutParams lp =
                new LayoutParams(imageWeight, imageHeight);
        image.setLayoutParams(lp);
        image.setImageDrawable(attributes.getDrawable(StyleableResources.DorriNexInforAccountView_image));
        text.setText(attributes.getString(StyleableResources.DorriNexInforAccountView_text));

        attributes.recycle();
    }

}
