/*
 * Re-runs onResume on the fragment in the host activity's R.id.container whenever the fragment
 * back stack changes, so a screen uncovered by a pop can refresh. The int given to the constructor
 * picks which activity type and which fragment type are checked.
 */
package app.booking3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.followup2.AppointmentListBaseFragment;
import app.followup2.FollowUpActivity;

import com.briveren.it3.ralvaza.R;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
	public final BaseActivity host;
	public final int kind;

	public final void onBackStackChanged() {
		// Kind 0 assumes the host is a RegisterExamActivity; any other value assumes a
		// FollowUpActivity. A host of the wrong type throws ClassCastException here.
		switch (kind) {
			case 0:
				Fragment fragment = ((RegisterExamActivity) host).fm.findFragmentById(R.id.container);
				if (fragment instanceof AppointmentFormFragment) {
					fragment.onResume();
				}
				break;
			default:
				Fragment f = ((FollowUpActivity) host).fragmentManager.findFragmentById(R.id.container);
				if (f instanceof AppointmentListBaseFragment) {
					f.onResume();
				}
				break;
		}
	}

	public BackStackChangeListener(BaseActivity activity, int type) {
		kind = type;
		host = activity;
	}
}
