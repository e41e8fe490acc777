/*
 * Dialog button handler whose click does nothing at all.
 */
package app.accountlink;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
