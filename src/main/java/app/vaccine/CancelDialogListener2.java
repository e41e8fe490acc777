package app.vaccine;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener that cancels the dialog it is attached to
 */
public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
  public CancelDialogListener2() {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // cancel, unlike dismiss, also triggers the dialog's OnCancelListener.
    dialog.cancel();
  }
}
