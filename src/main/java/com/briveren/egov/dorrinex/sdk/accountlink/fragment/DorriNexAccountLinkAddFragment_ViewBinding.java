/*
 * Connects the add form to its layout. ButterKnife.bind in onCreateView runs the constructor,
 * which assigns the spinner, both text fields and the background layout. It also wires the add
 * button to the form's onViewClicked through AddFragmentClickListener. The form keeps this object
 * as its Unbinder and calls unbind from onDestroyView; unbind clears those fields, takes the
 * listener off the button and refuses a second call.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public class DorriNexAccountLinkAddFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can take the listener off the button.
     */
    public View clickView;
    public DorriNexAccountLinkAddFragment target;

    /**
     * When a required id is absent from the layout, findRequiredView throws IllegalStateException;
     * the quoted text names the field or method in that message, and castView fails the same way
     * on a view of another type.
     */
    public DorriNexAccountLinkAddFragment_ViewBinding(final DorriNexAccountLinkAddFragment dorriNexAccountLinkAddFragment, View view) {
        this.target = dorriNexAccountLinkAddFragment;
        dorriNexAccountLinkAddFragment.spinState = Utils.castView(Utils.findRequiredView(view, IdResources.spin_state, "field 'spinState'"), IdResources.spin_state, "field 'spinState'", Spinner.class);
        dorriNexAccountLinkAddFragment.newUserNameValue = Utils.castView(Utils.findRequiredView(view, IdResources.newUserNameValue, "field 'newUserNameValue'"), IdResources.newUserNameValue, "field 'newUserNameValue'", AppCompatEditText.class);
        dorriNexAccountLinkAddFragment.passTextValue = Utils.castView(Utils.findRequiredView(view, IdResources.passTextValue, "field 'passTextValue'"), IdResources.passTextValue, "field 'passTextValue'", AppCompatEditText.class);
        dorriNexAccountLinkAddFragment.llBackgroudAuthentication = Utils.castView(Utils.findRequiredView(view, IdResources.ll_backgroud_authentication, "field 'llBackgroudAuthentication'"), IdResources.ll_backgroud_authentication, "field 'llBackgroudAuthentication'", LinearLayout.class);
        View button = Utils.findRequiredView(view, IdResources.btn_add_account, "method 'onViewClicked'");
        this.clickView = button;
        // This listener, not the bare @OnClick on the method, is what makes the button call
        // onViewClicked.
        button.setOnClickListener(new AddFragmentClickListener(dorriNexAccountLinkAddFragment));
    }

    @Override
    public final void unbind() {
        DorriNexAccountLinkAddFragment dorriNexAccountLinkAddFragment = this.target;
        if (dorriNexAccountLinkAddFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind fails at the null check rather than
        // reaching fields that are already null.
        this.target = null;
        dorriNexAccountLinkAddFragment.spinState = null;
        dorriNexAccountLinkAddFragment.newUserNameValue = null;
        dorriNexAccountLinkAddFragment.passTextValue = null;
        dorriNexAccountLinkAddFragment.llBackgroudAuthentication = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
