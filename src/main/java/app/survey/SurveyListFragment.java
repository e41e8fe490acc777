/*
 * Concrete survey list screen that inflates its layout and binds views in onViewChanged. The back
 * button closes the activity, and the two icons open date pickers that write into the date fields.
 * Text watchers on both date fields call searchSurveys after every change, including picker writes
 * and the default text set by onViewReady. searchSurveys skips ranges it has already sent. Before
 * super.onCreate it makes its own AccountStore current and registers itself. onViewCreated
 * notifies that store, and onDestroyView drops the view references.
 */
package app.survey;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.Calendar;
import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;

@SuppressLint("NonConstantResourceId")
public final class SurveyListFragment extends  SurveyListBaseFragment   implements ViewFinder, ViewBinder{
	
	public SurveyListFragment() {
		new HashMap<>();
	}
	
	/**
	 * Per-fragment store, installed as AccountStore.currentInstance during onCreate and notified
	 * in onViewCreated.
	 */
	public final AccountStore viewBinder = new AccountStore(7);
	
	public View rootView;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		// AccountStore.currentInstance points at this fragment's viewBinder only while super.onCreate runs. The
		// previous value is restored afterwards.
		AccountStore parentFinder = AccountStore.currentInstance;
		AccountStore.currentInstance = this.viewBinder;
		
		// Registered while this fragment's store is still the current instance.
		AccountStore.addListener(this);

		Bundle b = getArguments();
		if ((b != null) && (b.containsKey("ngay"))) {
			b.getString("ngay");
		}

		super.onCreate(savedInstanceState);
		
		AccountStore.currentInstance = parentFinder;
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final <T extends View> T findView(int id) {
		// Returns null before onCreateView and after onDestroyView, so every lookup in bindViewFields may be
		// null.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}

	@Override
	public final void onViewChanged(ViewFinder viewFinder) {

		// Any of these lookups may be null, since findView returns null when rootView is unset.
		surveyList = viewFinder.findView(R.id.rv_khao_sat);

		fromDateInput = viewFinder.findView(R.id.edtTuNgay);

		toDateInput = viewFinder.findView(R.id.edtDenNgay);

		emptyLayout = viewFinder.findView(R.id.llChuaCoThongTin);

		backButton = viewFinder.findView(R.id.btnBack);

		noDataText = viewFinder.findView(R.id.tvNoData);

		View imgTuNgay = viewFinder.findView(R.id.imgTuNgay);

		View imgDenNgay = viewFinder.findView(R.id.imgDenNgay);

		if (backButton != null) {
			backButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Same effect as onBackPressed in the base class.
						if (surveyActivity != null) {
							surveyActivity.finish();
						}
					}
				}

			);

		}

		if (imgTuNgay != null) {
			imgTuNgay.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The picker opens on today's date and writes into fromDateInput, which
						// fires the watcher below.
						DialogUtils.showDatePickerWithCallback(getContext(), fromDateInput, Calendar.getInstance(), getString(R.string.khambenh_chonngay), null);
					}
				}

			);

		}

		if (imgDenNgay != null) {
			imgDenNgay.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DialogUtils.showDatePickerWithCallback(getContext(), toDateInput, Calendar.getInstance(), getString(R.string.khambenh_chonngay), null);
					}
				}

			);

		}

		// This is the same view as fromDateInput. Each completed edit reruns searchSurveys, which
		// returns early while the range equals the last one sent.
		TextView tuNgayTxt = viewFinder.findView(R.id.edtTuNgay);
		if (tuNgayTxt != null) {
			tuNgayTxt.addTextChangedListener(new TextWatcher() {
				@Override
				public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public final void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public final void afterTextChanged(Editable s) {
					searchSurveys();
				}
			});

		}

		// Same as the start-date watcher, but for the end-date field.
		TextView denNgayTxt = viewFinder.findView(R.id.edtDenNgay);
		if (denNgayTxt != null) {
			denNgayTxt.addTextChangedListener(new TextWatcher() {
				@Override
				public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public final void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public final void afterTextChanged(Editable s) {
					searchSurveys();
				}
			});

		}

		// Runs after all views and listeners are bound.
		setupViews();

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = super.onCreateView(inflater, container, savedInstanceState);

		if (rootView == null) {
			// Inflates the survey list layout only when the base class supplied no view.
			rootView = inflater.inflate(R.layout.fragment_danh_sach_khaosat, container, false);
		}

		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing these keeps no destroyed views alive and makes findView return null.
		rootView = null;
		surveyList = null;
		fromDateInput = null;
		toDateInput = null;
		emptyLayout = null;
		backButton = null;

	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs after super.onViewCreated, once rootView exists, so lookups made in response can
		// find views.
		this.viewBinder.notifyListeners(this);

	}

}
