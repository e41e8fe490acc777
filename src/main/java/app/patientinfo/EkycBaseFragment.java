/*
 * Base for the patient-info fragments: onViewReady casts the host activity to EkycActivity and
 * keeps it.
 */
package app.patientinfo;

import app.base.BaseFragment;

public class EkycBaseFragment extends BaseFragment {
	public EkycActivity ekycActivity;
	
	@Override
	public final void onViewReady(){
		ekycActivity = (EkycActivity)getActivity();
	}
}
