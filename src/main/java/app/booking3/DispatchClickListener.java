package app.booking3;

import android.view.View;

import app.profile.ui.ProfileFragment;
import app.vaccine.VaccineRegistrationFragment2;

public final class DispatchClickListener implements View.OnClickListener {

	public final Object target;
	public final int clickType; 

	public DispatchClickListener(Object target, int clickType) {
		this.clickType = clickType;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		// clickType selects which kind of target handles the click.
		switch (this.clickType) {
			case 0:
				PatientProfileAdapter.PatientViewHolder holder = (PatientProfileAdapter.PatientViewHolder) this.target;
				PatientProfileAdapter adapter = holder.adapter;
				// The index from holder.getAdapterPosition() is applied to filteredProfiles, so it refers to the
				// filtered list, not allProfiles.
				adapter.listener.onProfileSelected(adapter.filteredProfiles.get(holder.getAdapterPosition()));
				break;
			case 1:
				((VaccineRegistrationFragment2) this.target).loadingDialog.dismiss();
				break;
			// Any clickType other than 0 or 1 expects a ProfileFragment target. A mismatched
			// target throws ClassCastException.
			default: {
				((ProfileFragment) this.target).dialog.dismiss();
			}
		}
	}
}
