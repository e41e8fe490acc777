/*
 * Opens the screen that matches an edit click on a password or account row. It finds the clicked
 * item again in the fragment's data, not in the section's bound list. It then starts the rename or
 * new-password activity, chosen by the item's status text.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.content.Intent;
import android.view.View;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameActivity;

import java.util.List;

public final class ItemEditClickListener implements View.OnClickListener {
    public final DorriNexAuthenticatorSection.ItemViewHolder holder;
    public final DorriNexAuthenticatorSection section;

    @Override
    public final void onClick(View view) {
        DorriNexAuthenticationFragment fragment = (DorriNexAuthenticationFragment) section.listener;
        // The holder's adapter position is converted to a position within this section, which
        // indexes the list stored under the section title.
        DorriNexAuthenticatorItem item = (DorriNexAuthenticatorItem) ((List) fragment.dataMap.get(section.title)).get(fragment.sectionHelper.getPositionInSection(holder.getAdapterPosition()));
        // Status is matched ignoring case, and any other status starts nothing.
        if (item.status.toString().equalsIgnoreCase("Đổi tên tài khoản")) {
            fragment.startActivity(new Intent(fragment.getActivity(), DorriNexNewUsernameActivity.class));
        } else if (item.status.toString().equalsIgnoreCase("Đổi mật khẩu")) {
            fragment.startActivity(new Intent(fragment.getActivity(), DorriNexNewPasswordActivity.class));
        }
    }

    public ItemEditClickListener(DorriNexAuthenticatorSection section, DorriNexAuthenticatorSection.ItemViewHolder itemViewHolder) {
        this.section = section;
        holder = itemViewHolder;
    }
}
