/*
 * Gives ProfileSelectFragment its concrete layout, view lookup and buttons. onCreate reads the
 * "checkLuongThem" and "diUngParam" arguments into hasExtraCheck and allergy, which the parent
 * later forwards in the intents it starts after a scan. onCreateView keeps the root view for
 * findViewById, and onViewCreated notifies the AccountStore helper's listeners. The add button
 * asks for camera permission through Dexter.
 */
package app.allergy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.karumi.dexter.Dexter;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ChooseProfileFragment extends ProfileSelectFragment implements ViewFinder, ViewBinder {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Make this fragment's helper the current one while creating, then restore the previous one
		AccountStore currentHelper = bindingHelper;
		AccountStore previousHelper = AccountStore.currentInstance;
		AccountStore.currentInstance = currentHelper;
		AccountStore.addListener(this);
		Bundle arguments = getArguments();
		if (arguments != null) {
			if (arguments.containsKey("checkLuongThem")) {
				hasExtraCheck = arguments.getBoolean("checkLuongThem");
			}
			if (arguments.containsKey("diUngParam")) {
				// The extra is cast to DiUng; when the key is missing, allergy stays null.
				allergy = (DiUng) arguments.getSerializable("diUngParam");
			}
		}

		super.onCreate(savedInstanceState);
		AccountStore.currentInstance = previousHelper;
	}

	public ChooseProfileFragment() {
		new HashMap<>();
	}

	public View rootView;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		// Dropping the view references after destruction means findViewById returns null until a
		// new view is created.
		personalListView = null;
		relativeListView = null;
		swipeRefresh = null;
	}

	@Override
	public <T extends View> T findViewById(int id) {

		if (rootView == null) return null;

		return rootView.findViewById(id);

	}

	@Override
	public void bindViews(ViewFinder finder) {

		personalListView = finder.findViewById(R.id.lvCaNhan);
		relativeListView = finder.findViewById(R.id.lvNguoiThan);
		swipeRefresh = finder.findViewById(R.id.swipeRefreshLayout);
		final LinearLayout llChuaCoThongTin = finder.findViewById(R.id.llChuaCoThongTin);
		final LinearLayout llQuanLyHoSo = finder.findViewById(R.id.llQuanLyHoSo);
		final NestedScrollView ntScrollView = finder.findViewById(R.id.ntScrollView);
		View ivBack = finder.findViewById(R.id.ivBack);

		View imgThem = finder.findViewById(R.id.imgThem);
		if (ivBack != null)
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					popBackStack();
				}
			});

		if (imgThem != null)
			imgThem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clearing selectedProfile first means a scan started from here forwards a
					// null "infoHSCN", unless showPersonalRecords sets the profile again before
					// the result arrives.
					selectedProfile = null;
					// The permission outcome is handled by OverlayPermissionDelegate, which
					// receives this fragment.
					Dexter.withActivity(activity)
							.withPermission(Manifest.permission.CAMERA)
							.withListener(new OverlayPermissionDelegate(ChooseProfileFragment.this)).check();
				}
			});

		setupViews();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindingHelper.notifyListeners(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// Falls back to fragment_chon_ho_so_di_ung when the parent supplies no view.
			rootView = inflater.inflate(R.layout.fragment_chon_ho_so_di_ung, container, false);
		}
		return rootView;
	}

	/**
	 * Created with the fragment, so it already exists when onCreate installs it as the current
	 * AccountStore.
	 */
	public final AccountStore bindingHelper = new AccountStore(7);


}
