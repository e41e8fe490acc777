/*
 * Hosts the contact-info editing screen. When data is set up, it puts a ContactInfoEditFragment
 * into R.id.container and passes the eight string fields below to it as arguments. It also routes
 * back and up navigation to whichever visible fragment handles back presses. The fields reach the
 * fragment only through that bundle, so they must be set before initData runs.
 */
package app.contactinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;

import java.util.List;

import app.base.BaseActivity;
import app.base.BaseActivity.BackPressedListener;
import navigation.FragmentNavigator;

@SuppressLint({"Registered", "NonConstantResourceId"})
public class ContactInfoActivity
		extends BaseActivity
		implements BackPressedListener {
	
	//region Fields
	public String memberId = "";
	public String fullName = "";
	public String phoneNumber = "";
	public String relationship = "";
	public String province = "";
	public String district = "";
	public String ward = "";
	public String houseNumber = "";
	//endregion
	
	//region Lifecycle
	@Override
	public final void initViews() {
		
	}
	
	@Override
	public final void initData() {
		FragmentManager managerFragment = getSupportFragmentManager();
		Fragment fragment = managerFragment.findFragmentById(R.id.container);
		// The cast lets null through, so an edit fragment is added only when the container is
		// empty, such as on first launch. A fragment restored after recreation is kept, not added
		// again. A fragment of another type in the container makes the cast throw.
		if ((ContactInfoFormFragment) fragment == null) {
			Bundle bundle = new Bundle();
			// The keys come from ContactInfoEditFragment, whose onCreate reads each one back.
			bundle.putString(ContactInfoEditFragment.M_ID, memberId);
			bundle.putString(ContactInfoEditFragment.M_HO_TEN, fullName);
			bundle.putString(ContactInfoEditFragment.M_SO_DIEN_THOAI, phoneNumber);
			bundle.putString(ContactInfoEditFragment.M_MOI_QUAN_HE, relationship);
			bundle.putString(ContactInfoEditFragment.M_TINH_THANH, province);
			bundle.putString(ContactInfoEditFragment.M_QUAN_HUYEN, district);
			bundle.putString(ContactInfoEditFragment.M_PHUONG_XA, ward);
			bundle.putString(ContactInfoEditFragment.M_SO_NHA, houseNumber);
			
			ContactInfoEditFragment editFragment = new ContactInfoEditFragment();
			editFragment.setArguments(bundle);
			fragment = editFragment;
			FragmentNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.container);
		}
	}
	
	@Override
	public final boolean onSupportNavigateUp() {
		// Up navigation shares the back-press path, so the toolbar arrow also goes through the
		// visible form's confirmation.
		onBackPressed();
		return true;
	}
	//endregion
	
	//region Events
	@Override
	public final void onBackPressed() {
		// Only the first visible fragment that implements BackPressedListener is told.
		// super.onBackPressed is never called, so with no such fragment the press does nothing and
		// the activity stays open.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof BackPressedListener && fragment.isVisible()) {
				((BackPressedListener) fragment).onBackPressed();
				break;
			}
		}
	}
	//endregion
}
