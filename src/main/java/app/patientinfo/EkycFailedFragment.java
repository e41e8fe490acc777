/*
 * Fragment that EkycActivity shows first outside eKYC mode; it inflates its own layout when the
 * base class supplies no view. One of its two buttons moves the host back to step 0, and the other
 * ends the host with RESULT_FIRST_USER. View lookups go through rootView, which exists only
 * between onCreateView and onDestroyView.
 */
package app.patientinfo;

import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

public final class EkycFailedFragment extends EkycBaseFragment implements ViewFinder, ViewBinder {
	public static final int DEFAULT_ARG_ID;
	
	public final AccountStore binder;
	public View rootView;
	
	static {
		DEFAULT_ARG_ID = 0;
	}
	
	public EkycFailedFragment(){
		HashMap<String,Object> map = new HashMap<>();
		// Binder created with code 7; onCreate makes it the current instance while the base class
		// is created.
		binder = new AccountStore(7);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The static current instance is swapped in and this fragment is registered as a listener.
		// The previous instance is restored after super.onCreate, so only the base creation sees
		// this binder.
		AccountStore binder = this.binder;
		AccountStore previousBinder = AccountStore.currentInstance;
		AccountStore.currentInstance = binder;
		AccountStore.addListener(this);
		super.onCreate(savedInstanceState);
		AccountStore.currentInstance = previousBinder;
	}
	
	@Override
	public final void bindViewFields(ViewFinder viewFinder) {
		// Both lookups go through lookupViewById and may return null; a view that is missing just gets no
		// listener.
		View btnNhapThongTin = viewFinder.lookupViewById(R.id.btnNhapThongTin);
		View btnThuLai       = viewFinder.lookupViewById(R.id.btnThuLai);
		
		if (btnNhapThongTin != null) {
			btnNhapThongTin.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					EkycActivity ekycActivity = EkycFailedFragment.this.ekycActivity;
					
					// Resetting currentTab to 0 makes showTab reload the first step's catalogs and
					// show AddPatientFragment.
					ekycActivity.currentTab = 0;
					ekycActivity.showTab(ekycActivity.currentTab);
				}
			});
		}
		if (btnThuLai != null) {
			btnThuLai.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					Intent intent = new Intent();
					
					// The host receives RESULT_FIRST_USER with this extra set to false and is then
					// finished.
					intent.putExtra("ACTIVITY_ACTION_CLOSE", false);
					activity.setResult(Activity.RESULT_FIRST_USER, intent);
					activity.finish();
				}
			});
		}
		setupViews();
	}
	
	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// A view from the base class takes precedence; the layout is inflated only when the base
		// returns null.
		rootView = super.onCreateView(layoutInflater,viewGroup,savedInstanceState);
		if (rootView == null) {
			rootView = layoutInflater.inflate(R.layout.fragment_e_kyc_that_bai, viewGroup,false);
		}
		return rootView;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Cleared so that lookupViewById returns null once the view is gone.
		rootView = null;
	}
	
	@Override
	public final <T extends View> T lookupViewById(int id) {
		View rootView = this.rootView;
		return rootView == null ? null : rootView.findViewById(id);
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
		// Listeners are notified after the base setup, once rootView exists for lookups.
		binder.notifyListeners(this);
	}
}
