/*
 * Finds the fragment's two views in the inflated layout and stores them in its fields, then clears
 * them on unbind. ButterKnife.bind in onCreateView creates this binding, and onDestroyView calls
 * its unbind.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.biometric;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public class DorriNexBiometricTouchFragment_ViewBinding implements Unbinder {
    public DorriNexBiometricTouchFragment target;

    public DorriNexBiometricTouchFragment_ViewBinding(DorriNexBiometricTouchFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent and findRequiredViewAsType throws if the
        // view is not a LinearLayout, with the field name in the message.
        target.llTouchId = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, IdResources.ll_touch_id, "field 'llTouchId'"),
                IdResources.ll_touch_id, "field 'llTouchId'", LinearLayout.class);
        target.switchTouch = Utils.findRequiredViewAsType(
                Utils.findRequiredView(source, IdResources.switch_touch, "field 'switchTouch'"),
                IdResources.switch_touch, "field 'switchTouch'", SwitchCompat.class);
    }

    @Override
    public final void unbind() {
        DorriNexBiometricTouchFragment target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llTouchId = null;
        target.switchTouch = null;
    }
}
