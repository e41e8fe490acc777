/*
 * Dialog button handler that cancels the dialog and then finishes the activity holding the given
 * form fragment.
 */
package app.booking3;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
	public final AppointmentFormFragment2 owner;

	public CancelDialogListener(AppointmentFormFragment2 fragment) {
		owner = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Fragment self = owner;
		int code = AppointmentFormFragment2.DEFAULT_CODE;
		dialog.cancel();
		// getActivity() is null once the fragment is detached; in that case only the dialog is
		// cancelled.
		if (self.getActivity() != null) {
			self.getActivity().finish();
		}
	}
}
