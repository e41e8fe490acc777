/*
 * Binds the province dialog's three spinners, street field and submit button from its inflated
 * view, and later undoes that binding. The constructor looks up each view by id and casts it, then
 * routes clicks on the negative button to the fragment's onViewClicked through a
 * NegativeButtonClickListener. unbind reverses all of it.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public class DorriNexProviceDialogFragment_ViewBinding implements Unbinder {
    public DorriNexProviceDialogFragment target;
    public View negativeButton;

    @Override
    public final void unbind() {
        DorriNexProviceDialogFragment dorriNexProviceDialogFragment = this.target;
        if (dorriNexProviceDialogFragment == null) {
            // A second unbind fails fast, because the first call sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dorriNexProviceDialogFragment.spinState = null;
        dorriNexProviceDialogFragment.spinDisttrict = null;
        dorriNexProviceDialogFragment.spinWard = null;
        dorriNexProviceDialogFragment.edtStreet = null;
        // The click listener is removed so the button no longer reaches the fragment.
        this.negativeButton.setOnClickListener(null);
        this.negativeButton = null;
    }

    public DorriNexProviceDialogFragment_ViewBinding(DorriNexProviceDialogFragment dorriNexProviceDialogFragment, View view) {
        this.target = dorriNexProviceDialogFragment;
        dorriNexProviceDialogFragment.spinState = Utils.castView(Utils.findRequiredView(view, IdResources.spin_state, "field 'spinState'"), IdResources.spin_state, "field 'spinState'", Spinner.class);
        dorriNexProviceDialogFragment.spinDisttrict = Utils.castView(Utils.findRequiredView(view, IdResources.spin_disttrict, "field 'spinDisttrict'"), IdResources.spin_disttrict, "field 'spinDisttrict'", Spinner.class);
        dorriNexProviceDialogFragment.spinWard = Utils.castView(Utils.findRequiredView(view, IdResources.spin_ward, "field 'spinWard'"), IdResources.spin_ward, "field 'spinWard'", Spinner.class);
        dorriNexProviceDialogFragment.edtStreet = Utils.castView(Utils.findRequiredView(view, IdResources.edt_street, "field 'edtStreet'"), IdResources.edt_street, "field 'edtStreet'", EditText.class);
        // findRequiredView throws if the layout lacks this id; the description names the bound
        // method for that error message.
        View requireView = Utils.findRequiredView(view, IdResources.btn_negative, "method 'onViewClicked'");
        this.negativeButton = requireView;
        requireView.setOnClickListener(new NegativeButtonClickListener(dorriNexProviceDialogFragment));
    }
}
