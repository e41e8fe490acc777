/*
 * Hosts a multi-step patient-entry flow. initData builds a presenter, hands it any stored image
 * files, creates four step fragments in a fixed list and shows the first or second of them. It
 * then requests storage and camera permissions and starts the catalog loads. showTab swaps the
 * container to a list index, reloads that step's catalogs, and closes the activity past the last
 * index. The public fields carry the caller's data and must be set before initData copies them
 * into fragment arguments; the static isForeground flag, kept by onStart and onStop, lets
 * callbacks skip UI work while the screen is hidden.
 */
package app.patientinfo;

import androidx.fragment.app.FragmentTransaction;
import app.base.ResultCallback;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.callbacks3.ActionDispatcher2;
import app.drm.DrmHelper;
import listeners.CallbackDispatcher;
import app.lottie.EnumHelper;
import tasks.DelayedAction;
import app.dialog2.DialogUtils;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({"Registered","NonConstantResourceId"})
public class EkycActivity extends BaseActivity implements DeclarationView {
	// Shared by all instances. It is true between onStart and onStop, and upload and catalog
	// callbacks read it before they touch the view.
	public static boolean isForeground;
	
	// Presenter that loads the catalogs and holds the image files. onResult replaces it and
	// onDestroy disposes it.
	public DeclarationContract flowController;
	public FragmentManager fragmentManager;
	public String[] bhytInfo;
	public String aiType       = "";
	public String hashFront    = "";
	public String hashBack     = "";
	public String hashUser     = "";
	public String frontImagePath    = "";
	public String backImagePath     = "";
	public String portraitImagePath = "";
	
	public boolean isContinue;
	public boolean hasPaper;
	public boolean isDefaultPatient;
	public JsonInfoResponse infoResponse;
	public boolean isAuthEkyc = false;
	public boolean isEkycMode = false;
	public boolean isFirstPermissionRequest = true;
	// Step fragments by index: 0 AddPatientFragment, 1 EkycFailedFragment, 2 ContactInfoFragment,
	// 3 ConfirmPatientFragment. showTab indexes into this list.
	public ArrayList fragments;
	public int currentTab = 0;
	
	// The constructor sets these to 2 and 3, which are the list indexes of ContactInfoFragment and
	// ConfirmPatientFragment.
	public int TAB_INFO;
	public int TAB_BHYT;
	// initData sets this. It is false only when infoResponse is non-null and its message matches
	// the code checked there.
	public boolean hasFailed = false;
	
	public EkycActivity(){
		TAB_INFO = 2;
		TAB_BHYT = 3;
	}
	
	@Override
	public final void initData(){
		flowController = new DeclarationPresenter(this);
		Object obj;
		
		// Each image path is passed on only when it is non-empty and the file exists on disk;
		// otherwise the presenter keeps no file for that slot.
		if (!TextUtils.isEmpty(frontImagePath)) {
			obj = new File(frontImagePath);
			if (((File)obj).exists()) {
				flowController.setPhotoFile((File) obj);
			}
		}
		if (!TextUtils.isEmpty(backImagePath)) {
			obj = new File(backImagePath);
			if (((File)obj).exists()) {
				flowController.setFrontFile((File) obj);
			}
		}
		if (!TextUtils.isEmpty(portraitImagePath)) {
			obj = new File(portraitImagePath);
			if (((File)obj).exists()) {
				flowController.setBackFile((File) obj);
			}
		}
		fragments = new ArrayList();
		int defaultId = AddPatientFragment.DEFAULT_VALUE;
		// The first step's arguments carry all the caller data; ContactInfoFragment gets only
		// bhytInfo, and the other two steps get empty bundles.
		Bundle bundle = new Bundle();
		bundle.putString("selectedAIType", aiType);
		bundle.putSerializable("infoData", infoResponse);
		bundle.putStringArray("infoBHYT", bhytInfo);
		bundle.putString("hashBack", hashBack);
		bundle.putString("hashFront", hashFront);
		bundle.putString("hashUser", hashUser);
		bundle.putBoolean("isContinue", isContinue);
		bundle.putBoolean("isCoGiayTo", hasPaper);
		bundle.putBoolean("isDefaultPatient", isDefaultPatient);
		bundle.putBoolean("is_check_auth_ekyc", isAuthEkyc);
		Fragment fragment = new AddPatientFragment();
		fragment.setArguments(bundle);
		int defaultArgID = EkycFailedFragment.DEFAULT_ARG_ID;
		bundle = new Bundle();
		Fragment fragment1 = new EkycFailedFragment();
		fragment1.setArguments(bundle);
		int defaultFlag = ContactInfoFragment.DEFAULT_FLAG;
		bundle = new Bundle();
		bundle.putStringArray("infoBHYT", bhytInfo);
		Fragment fragment2 = new ContactInfoFragment();
		fragment2.setArguments(bundle);
		int defaultId2 = ConfirmPatientFragment.DEFAULT_ID;
		bundle = new Bundle();
		Fragment fragment4 = new ConfirmPatientFragment();
		fragment4.setArguments(bundle);
		
		fragments.add(fragment);
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment4);
		fragmentManager = getSupportFragmentManager();
		FragmentManager fm = fragmentManager;
		
		// Outside eKYC mode the flow opens at index 1, the EkycFailedFragment; in eKYC mode it
		// opens at index 0, the AddPatientFragment.
		if(!isEkycMode) {
			obj = fm.beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
			fragment = (Fragment) fragments.get(1);
		} else {
			obj = fm.beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
			fragment = (Fragment) fragments.get(0);
		}
		EnumHelper.replaceFragment((androidx.fragment.app.FragmentTransaction) obj, R.id.container, fragment, null, null);
		
		// The permission request returns without waiting for an answer, so the loads below run
		// whether or not the permissions are granted.
		requestPermissions();
		
		flowController.start();
		flowController.loadDocumentTypes();
		flowController.loadRelations();
		flowController.loadNationalities();
		flowController.loadEthnicities();
		flowController.loadOccupations();
		flowController.loadProvinces();
		// The occupations list of the first step comes with the address data's request.
		flowController.loadAddressData();
		
		// A message matching the code leaves hasFailed false. Any other message loads the catalog
		// and sets hasFailed, and a null response sets it without loading the catalog.
		if(infoResponse!= null){
			JsonInfoResponse response = infoResponse;
			if (response.getMessage().equals("IDG-00000000")) {
				hasFailed = false;
			} else {
				flowController.loadCatalog();
				hasFailed = true;
			}
		} else{
			hasFailed = true;
		}
	}
	
	@Override
	public final void initViews(){
	}
	
	public final void showError(Constants.NetworkError networkError) {
		// Loader state 2 is set before the error goes to the base class handler.
		setLoaderState(2, null);
		handleNetworkError(networkError, false);
	}
	
	// Example: showTab(1) loads address data and relations and then shows EkycFailedFragment.
	// showTab(4) or higher finishes the activity, because the list holds four steps. Tabs 2 and 3
	// only switch fragments and load nothing.
	public final void showTab(int tab) {
		if (tab < fragments.size()) {
			FragmentTransaction transaction;
			if (tab == 0) {
				flowController.loadDocumentTypes();
				flowController.loadEthnicities();
				flowController.loadOccupations();
				flowController.loadProvinces();
				flowController.loadNationalities();
				// This mirrors initData: the catalog is reloaded only for a non-null response
				// whose message differs from the code.
				if(infoResponse != null){
					if (!infoResponse.getMessage().equals("IDG-00000000")) {
						flowController.loadCatalog();
					}
				}
			} else if (tab == 1) {
				flowController.loadAddressData();
				flowController.loadRelations();
			}
			FragmentManager fragmentManager = this.fragmentManager;
			transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
			EnumHelper.replaceFragment(transaction, R.id.container, (Fragment)fragments.get(tab), null, null);
		} else {
			finish();
		}
	}
	
	public final void requestPermissions() {
		Object contractType;
		// A result of 0 means granted. Nothing happens when write storage, read storage and camera
		// are all granted.
		if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0 || androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
			// When this is not the first request and the system offers a rationale for none of the
			// three, no request is made and a notification dialog is shown instead.
			if (!isFirstPermissionRequest && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
				DialogUtils.showNotificationDialog(this, "Bạn đã không đồng ý gán quyền. Để tiếp tục bạn cần gán quyền trong cài đặt của điện thoại. Hoặc liên hệ đội hỗ trợ để được hướng dẫn.", new ActionDispatcher2(this, 16));
			} else {
				ArrayList permissionList = new ArrayList();
				String[] permissions = Constants.permissions;
				
				// Only the first three entries of Constants.permissions are read, so that array
				// needs at least three. Example: with only the camera denied, a one-element array
				// is requested under code 1.
				for (int i = 0; i < 3; i++) {
					String value = permissions[i];
					if (androidx.core.content.ContextCompat.checkSelfPermission(this, value) != 0) {
						permissionList.add(value);
					}
				}
				
				contractType = new String[permissionList.size()];
				String[] arrayPermission = (String[]) contractType;
				int permissionNum = arrayPermission.length;
				
				for (int i = 0; i < permissionNum; i++) {
					arrayPermission[i] = (String) permissionList.get(i);
				}
				androidx.core.app.ActivityCompat.requestPermissions(this, arrayPermission, 1);
			}
		}
	}
	
	@Override
	public final void onResult(DeclarationContract contractType) {
		// Replaces the presenter with the instance passed in, so later loads and dispose reach it.
		flowController = (DeclarationContract)contractType;
	}
	
	public final void openNextScreen(String fragmentName) {
		// Loader state 1 is set at once. After 1300 ms a DelayedAction runs with code 6 and no
		// name, or with code 3 and fragmentName when isContinue is set.
		setLoaderState(1, null);
		if (!isContinue) {
			new Handler().postDelayed(new DelayedAction(6, this, null), 1300L);
		} else {
			new Handler().postDelayed(new DelayedAction(3, this, fragmentName), 1300L);
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is ignored. Request 10008 with data returns RESULT_OK and closes.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		if (data != null) {
			if (requestCode == 10008) {
				Intent intent = new Intent();
				
				setResult(Activity.RESULT_OK, intent);
				finish();
				return;
			}
		}
	}
	
	@Override
	public final void onBackPressed() {
		// With fragments present, only the first visible fragment that implements
		// BackPressedListener gets the press. If none qualifies, the press is consumed with no
		// effect.
		if (getSupportFragmentManager().getFragments().size() == 0) {
			finish();
		} else {
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment instanceof BackPressedListener
						&& fragment.isVisible()) {
					((BackPressedListener)
							fragment).onBackPressed();
					break;
				}
			}
		}
	}
	
	@Override
	public final void onDestroy() {
		// The presenter is disposed before the base class tears the activity down.
		flowController.dispose();
		super.onDestroy();
	}
	
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		int resultCount = grantResults.length;
		// The first result that is not granted shows one confirm dialog and stops the loop. An
		// empty result array shows nothing.
		for (int i = 0; i < resultCount; i++) {
			if (grantResults[i] != 0) {
				DialogUtils.showConfirmDialog(this, "Thông báo", "Chương tình cần có quyền để đọc thông tin điện thoại.", "Thoát", new CallbackDispatcher(this, 20), "Đồng ý", new CallbackDispatcher(this, 12));
				
				return;
			}
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		isForeground = true;
		if(infoResponse != null){
			JsonInfoResponse response = infoResponse;
			if (!response.getMessage().equals("IDG-00000000")) {
				Fragment fragment = new EkycFailedFragment();
				int defaultArgID = EkycFailedFragment.DEFAULT_ARG_ID;
				Bundle bundle = new Bundle();
				fragment.setArguments(bundle);
			}
		}
	}
	
	@Override
	public final void onStop() {
		super.onStop();
		isForeground = false;
	}
	
	@Override
	public final boolean onSupportNavigateUp() {
		// Up navigation goes through the same fragment back handling as the back key.
		onBackPressed();
		return true;
	}
}
