/*
 * Confirm-button listener that deletes a whole authenticator group by its id string through the
 * fragment's presenter.
 */
package app.auth;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

public final class DeleteGroupAuthClickListener implements DialogInterface.OnClickListener {
    public final DorriNexAuthenticationFragment fragment;
    public final String groupId;

    public DeleteGroupAuthClickListener(DorriNexAuthenticationFragment fragment, String groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The group id was taken from the section's first item when the dialog was built.
        fragment.presenter.deleteGroupAuthById(groupId);
    }
}
