/*
 * Dialog button handler that asks the given fragment's presenter to delete the account link whose
 * id was captured when the listener was built.
 */
package app.accountlink;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkListFragment;

public final class DeleteAccountLinkClickListener implements DialogInterface.OnClickListener {
  public final DorriNexAccountLinkListFragment fragment;
  public final String accId;

  public DeleteAccountLinkClickListener(DorriNexAccountLinkListFragment fragment, String accId) {
    this.fragment = fragment;
    this.accId = accId;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The dialog and the button index are ignored, so any button this listener is attached to
    // triggers the deletion.
    this.fragment.presenter.deleteAccountLink(this.accId);
  }
}
