/*
 * Handles a tap on a row's delete icon in the linked-account list. It finds the row's DataItem
 * through the owning fragment, then asks for confirmation in a dialog. The positive button passes
 * the fragment and the item's id, as a string, to DeleteAccountLinkClickListener. The negative
 * button does nothing.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkListFragment;

import java.util.List;

import app.resource.StringResources;

import accountlink.DataItem;

import app.accountlink.DeleteAccountLinkClickListener;
import app.accountlink.NoOpClickListener;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * Together these identify the tapped row; both are read only when the click happens, not when
     * the listener is created.
     */
    public final DorriNexAccountLinkListSection section;
    public final DorriNexAccountLinkListSection.ItemViewHolder holder;

    public DeleteClickListener(final DorriNexAccountLinkListSection section, final DorriNexAccountLinkListSection.ItemViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // Throws ClassCastException if the section was built with any listener other than
        // DorriNexAccountLinkListFragment.
        DorriNexAccountLinkListFragment fragment = (DorriNexAccountLinkListFragment) section.listener;
        // The holder's adapter position counts across all sections. getPositionInSection turns it
        // into an index within this section, and that index is read from the list the fragment
        // keeps in sectionMap under this section's title.
        DataItem tmp = (DataItem) ((List) fragment.sectionMap.get(section.title)).get(fragment.sectionAdapter.getPositionInSection(holder.getAdapterPosition()));
        // The dialog is built on the fragment's activity, so the fragment must be attached when
        // the icon is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(StringResources.dorrinex_str_thong_bao);
        builder.setMessage(StringResources.dorrinex_str_xoa_xac_account_link);
        builder.setPositiveButton(StringResources.dorrinex_str_xac_nhan, new DeleteAccountLinkClickListener(fragment, String.valueOf(tmp.id)))
                .setNegativeButton(StringResources.dorrinex_str_huy, new NoOpClickListener()).show();
    }
}
