/*
 * Confirm-button listener that deletes one authenticator by id through the fragment's presenter.
 */
package app.auth;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

public final class DeleteAuthClickListener implements DialogInterface.OnClickListener {
    public final DorriNexAuthenticationFragment fragment;
    public final int authId;

    public DeleteAuthClickListener(DorriNexAuthenticationFragment fragment, int authId) {
        this.fragment = fragment;
        this.authId = authId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uses the presenter field at click time, not at construction, so it must be set by then.
        fragment.presenter.deleteAuthById(authId);
    }
}
