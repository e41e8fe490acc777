/*
 * Once registered, calls onResume on the fragment in R.id.container after each back-stack change,
 * but only for appointment-form or hospital-select fragments.
 */
package app.booking3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;

public final class BackStackResumeListener implements FragmentManager.OnBackStackChangedListener {
	public final RegisterExamActivity host;

	public BackStackResumeListener(RegisterExamActivity activity) {
		host = activity;
	}

	public final void onBackStackChanged() {
		RegisterExamActivity activity = this.host;
		Fragment fragment = activity.fm.findFragmentById(R.id.container);
		if (fragment instanceof AppointmentFormFragment2) {
			fragment.onResume();
		}
		// Kept as a separate if rather than else-if, so a fragment matching both types is resumed
		// twice.
		if (fragment instanceof HospitalSelectBaseFragment) {
			fragment.onResume();
		}
	}
}
