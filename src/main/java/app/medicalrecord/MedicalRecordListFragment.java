/*
 * Binds the service list screen onto ServiceListFragment. It inflates its own layout unless the
 * base supplies one, resolves the list, date inputs, empty-state views and icons from rootView,
 * and wires their interactions. The back icon finishes the host activity, and each calendar icon
 * opens a date picker for its date input. Any text change in either date input refetches the list.
 * As in the contact edit fragment, the AccountStore helper is current only during super.onCreate
 * and is notified after the view is created.
 */
package app.medicalrecord;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.Calendar;
import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class MedicalRecordListFragment extends ServiceListFragment implements ViewFinder, ViewBinder {
	/**
	 * Installed as AccountStore.currentInstance only during super.onCreate and notified from
	 * onViewCreated.
	 */
	public final AccountStore lifecycleHelper = new AccountStore(7);
	
	public static final int DEFAULT_VALUE = 0;
	
	public View rootView;
	
	public MedicalRecordListFragment() {
		new HashMap<>();
	}
	
	@Override
	public final void onCreate(Bundle bundle) {
		AccountStore helper = lifecycleHelper;
		// The previous instance is kept and restored once the base onCreate returns.
		AccountStore previousInstance = AccountStore.currentInstance;
		
		AccountStore.currentInstance = helper;
		
		AccountStore.addListener(this);
		
		super.onCreate(bundle);
		
		AccountStore.currentInstance = previousInstance;
	}
	
	@Override
	public final <T extends View> T findView(int id) {
		// Returns null before onCreateView and after onDestroyView.
		View view = rootView;
		return view == null ? null : view.findViewById(id);
	}
	
	@Override
	public final void bindViews(ViewFinder finder) {
		serviceList = (RecyclerView) finder.findView(R.id.rvBenAn);
		fromDateInput = (MaterialEditText) finder.findView(R.id.edtTuNgay);
		toDateInput = (MaterialEditText) finder.findView(R.id.edtDenNgay);
		emptyLayout = (LinearLayout) finder.findView(R.id.llChuaCoThongTin);
		// The btnBack view is kept as filterIcon, and its click finishes the host.
		filterIcon = (ImageView) finder.findView(R.id.btnBack);
		emptyText = (TextView) finder.findView(R.id.tvNoData);
		View fromDateIcon = finder.findView(R.id.imgTuNgay);
		View toDateIcon = finder.findView(R.id.imgDenNgay);
		View backView = filterIcon;
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The host may be null when the fragment is detached, so finish is skipped
					// then.
					Activity activity = MedicalRecordListFragment.this.host;
					if (activity != null) {
						activity.finish();
					}
				}
			});
		}
		if (fromDateIcon != null) {
			fromDateIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MedicalRecordListFragment fragment = MedicalRecordListFragment.this;
					// The picker starts from the current date and is given fromDateInput as its
					// target; a chosen date changing that text triggers the watcher below.
					DialogUtils.showDatePickerWithCallback(fragment.getContext(), fragment.fromDateInput, Calendar.getInstance(),
							fragment.getString(R.string.khambenh_chonngay), null);
				}
			});
		}
		if (toDateIcon != null) {
			toDateIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MedicalRecordListFragment fragment = MedicalRecordListFragment.this;
					DialogUtils.showDatePickerWithCallback(fragment.getContext(), fragment.toDateInput, Calendar.getInstance(),
							fragment.getString(R.string.khambenh_chonngay), null);
				}
			});
		}
		// Both date edits call fetchServices on every text change, whatever sets the text.
		TextView fromDateText = (TextView) finder.findView(R.id.edtTuNgay);
		// A missing view skips the watcher, so that date never triggers a refetch.
		if (fromDateText != null) {
			fromDateText.addTextChangedListener(new TextWatcher() {
				@Override
				public final void afterTextChanged(Editable editable) {
					MedicalRecordListFragment.this.fetchServices();
				}
				
				@Override
				public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
				
				@Override
				public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
			});
		}
		TextView toDateText = (TextView) finder.findView(R.id.edtDenNgay);
		if (toDateText != null) {
			toDateText.addTextChangedListener(new TextWatcher() {
				@Override
				public final void afterTextChanged(Editable editable) {
					MedicalRecordListFragment.this.fetchServices();
				}
				
				@Override
				public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
				
				@Override
				public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
			});
		}
		setupViews();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		// The layout is inflated only when the base returns no view, and rootView keeps the result
		// for findView.
		if ((rootView = super.onCreateView(inflater, group, bundle)) == null) {
			rootView = inflater.inflate(R.layout.fragment_can_lam_sang, group, false);
		}
		return rootView;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Drops bound references after the base teardown so the destroyed views are not held;
		// bindViews must run again for a new view.
		rootView = null;
		serviceList = null;
		fromDateInput = null;
		toDateInput = null;
		emptyLayout = null;
		filterIcon = null;
	}
	
	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// Runs after super.onViewCreated, when rootView is already set, so findView resolves real
		// views.
		lifecycleHelper.notifyListeners(this);
	}
}
