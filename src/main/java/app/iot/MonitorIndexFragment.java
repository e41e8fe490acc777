/*
 * Fragment that shows monitored indexes. It inflates its own layout unless the superclass supplies
 * a view, binds list, empty-state and content views from that layout, and wires buttons that
 * return to the main screen, add a record or open device monitoring. It keeps its root view so
 * that its own findViewById can serve as the ViewFinder given to initViews. Its AccountStore is
 * made the current instance during onCreate and is handed this fragment once the view has been
 * created.
 */
package app.iot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class MonitorIndexFragment extends IotMonitorFragment implements ViewFinder, ViewBinder {
	public static final int DEFAULT_TAB = 0;
	/**
	 * Created with the argument 7 and kept for the fragment's lifetime; onViewCreated passes this
	 * fragment to it.
	 */
	public final AccountStore presenter4;
	/**
	 * Set in onCreateView and cleared in onDestroyView; while it is null, findViewById returns
	 * null, so lookups made before the view exists or after it is gone yield null.
	 */
	public View rootView;

	public MonitorIndexFragment() {
		presenter4 = new AccountStore(7);
		new HashMap<>();
	}

	@Override
	public final <T extends View> T findViewById(int id) {
		if(rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final void initViews(ViewFinder finder) {
		// Any lookup returns null when rootView is unset or the id is absent from the layout,
		// which is why each button is null-checked before a listener is attached.
		recyclerView = finder.findViewById(R.id.rcvBenhNhan);
		indexListView = finder.findViewById(R.id.lvChiSo);
		noDataLayout = finder.findViewById(R.id.llNoData);
		contentLayout = finder.findViewById(R.id.llData);
		final View backButton = finder.findViewById(R.id.btnBack);
		final View addRecordButton = finder.findViewById(R.id.btnThemHoSo);
		final View deviceManagerView = finder.findViewById(R.id.tvQuanLyThietBi);
		final View addButton = finder.findViewById(R.id.btnAdd);
		if(backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// Starts the main activity and then finishes the host activity; a request code
					// below zero means no result is delivered back. Nothing happens when the
					// fragment holds no activity reference.
					if(MonitorIndexFragment.this.activity != null) {
						int unset = MainActivity_.UNSET;
						MonitorIndexFragment.this.startActivityForResult(new Intent(MonitorIndexFragment.this.getActivity(), MainActivity_.class), -1);
						MonitorIndexFragment.this.activity.finish();
					}
				}
			});
		}
		if(addRecordButton != null) {
			addRecordButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					MonitorIndexFragment.this.openAddRecord();
				}
			});
		}
		if(deviceManagerView != null) {
			deviceManagerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// The host must be an IotDeviceActivity; any other activity makes the cast
					// throw ClassCastException.
					FragmentActivity activity = MonitorIndexFragment.this.activity;
					if(activity != null) {
						((IotDeviceActivity) activity).openMonitoringScreen();
					}
				}
			});
		}
		if(addButton != null) {
			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					MonitorIndexFragment.this.openAddRecord();
				}
			});
		}
		// Called last, after all view fields and click listeners have been assigned.
		setupViews();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The superclass view takes precedence; the local layout is inflated only when it returns
		// null, and it is not attached to the container because the framework adds the returned
		// view itself.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_theo_doi_chi_so, container, false);
		}
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Clearing the view references after super.onDestroyView lets the destroyed view hierarchy
		// be released while the fragment instance stays alive.
		super.onDestroyView();
		rootView = null;
		recyclerView = null;
		indexListView = null;
		noDataLayout = null;
		contentLayout = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The store is notified only after the superclass has processed the newly created view.
		presenter4.notifyListeners(this);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		final AccountStore presenter = presenter4;
		// Make this fragment's store the current one while the superclass is created, then restore the previous one
		AccountStore accountStore = AccountStore.currentInstance;
		AccountStore.currentInstance = presenter;
		AccountStore.addListener(this);
		// When the isReloadUser argument is present it sets shouldRefresh before super.onCreate
		// runs; when it is absent the inherited value is kept.
		if(getArguments() != null && getArguments().containsKey("isReloadUser")) {
			shouldRefresh = getArguments().getBoolean("isReloadUser");
		}
		super.onCreate(bundle);
		// Restoring the saved instance limits the swap to this fragment's creation, so a store
		// that was current before is current again afterwards.
		AccountStore.currentInstance = accountStore;
	}
}
