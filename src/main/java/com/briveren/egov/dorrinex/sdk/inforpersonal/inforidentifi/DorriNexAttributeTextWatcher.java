/*
 * Copies text typed into an attribute row's editor into that row's bound attribute, so the model
 * follows the field as the user types. The row's holder is fixed when the watcher is constructed.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.text.Editable;
import android.text.TextWatcher;

public final class DorriNexAttributeTextWatcher implements TextWatcher {
    public final DorriNexAttributesListingAdapter.ViewHolder holder;

    @Override
    public final void afterTextChanged(Editable editable) {
        // The gender attribute is not edited as free text
        if(this.holder.boundAttributes.attrLabel.equals("Giới tính")) {
            return;
        }
        String s = editable.toString();

        // The value is replaced on every edit, so it always holds the whole current text rather
        // than the change.
        this.holder.boundAttributes.attrValue = s;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public DorriNexAttributeTextWatcher(DorriNexAttributesListingAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }
}
