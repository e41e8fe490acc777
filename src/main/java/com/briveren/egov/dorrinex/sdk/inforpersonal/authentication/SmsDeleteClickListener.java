/*
 * Asks for confirmation before removing an SMS authenticator. It finds the clicked item the same
 * way ItemEditClickListener does and passes on only its itemId. The confirm button hands the
 * fragment and that id to DeleteAuthClickListener, and the cancel button uses
 * NoOpDialogClickListener.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.auth.DeleteAuthClickListener;
import app.auth.NoOpDialogClickListener;
import app.resource.StringResources;

public final class SmsDeleteClickListener implements View.OnClickListener {
    public final DorriNexAuthenticatorSection.ItemViewHolder holder;
    public final DorriNexAuthenticatorSection section;

    @Override
    public final void onClick(View view) {
        DorriNexAuthenticationFragment fragment = (DorriNexAuthenticationFragment) section.listener;
        // The id is captured when the dialog opens, so confirming later acts on the row that was
        // clicked even if the list changes meanwhile.
        int id = ((DorriNexAuthenticatorItem) ((List) fragment.dataMap.get(section.title)).get(fragment.sectionHelper.getPositionInSection(holder.getAdapterPosition()))).itemId;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(StringResources.dorrinex_str_thong_bao);
        builder.setMessage(StringResources.dorrinex_str_xoa_xac_thuc_phone_number);
        builder.setPositiveButton(StringResources.dorrinex_str_xac_nhan, new DeleteAuthClickListener(fragment, id))
                .setNegativeButton(StringResources.dorrinex_str_huy, new NoOpDialogClickListener()).show();
    }

    public SmsDeleteClickListener(DorriNexAuthenticatorSection section, DorriNexAuthenticatorSection.ItemViewHolder itemViewHolder) {
        this.section = section;
        holder = itemViewHolder;
    }
}
