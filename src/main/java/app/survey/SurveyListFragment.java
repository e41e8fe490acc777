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

/**
 * Inflates fragment_danh_sach_khaosat and looks up its views. It wires the back button, the two
 * date pickers and the text watchers that rerun the search.
 */
@SuppressLint("NonConstantResourceId")
public final class SurveyListFragment extends  SurveyListBaseFragment   implements ys.a_2, ys.b_2{
	
	public SurveyListFragment() {
		new HashMap<>();
	}
	
	public final mj.a_2 viewBinder = new mj.a_2(7);
	
	public View rootView;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		// mj.a_2.l points at this fragment's viewBinder only while super.onCreate runs. The
		// previous value is restored afterwards.
		mj.a_2 parentFinder = mj.a_2.l;
		mj.a_2.l = this.viewBinder;
		
		mj.a_2.d(this);

		Bundle b = getArguments();
		// The "ngay" argument is read, but its value is not used.
		if ((b != null) && (b.containsKey("ngay"))) {
			b.getString("ngay");
		}

		super.onCreate(savedInstanceState);
		
		mj.a_2.l = parentFinder;
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final <T extends View> T J0(int id) {
		// Returns null before onCreateView and after onDestroyView, so every lookup in l2 may be
		// null.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}

	/**
	 * Each listener is attached only when its view exists in the layout.
	 */
	@Override
	public final void l2(ys.a_2 viewFinder) {

		surveyList = viewFinder.J0(R.id.rv_khao_sat);

		fromDateInput = viewFinder.J0(R.id.edtTuNgay);

		toDateInput = viewFinder.J0(R.id.edtDenNgay);

		emptyLayout = viewFinder.J0(R.id.llChuaCoThongTin);

		backButton = viewFinder.J0(R.id.btnBack);

		noDataText = viewFinder.J0(R.id.tvNoData);

		View imgTuNgay = viewFinder.J0(R.id.imgTuNgay);

		View imgDenNgay = viewFinder.J0(R.id.imgDenNgay);

		if (backButton != null) {
			backButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (activity3 != null) {
							activity3.finish();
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
						// The picker writes into fromDateInput, starting from the current date.
						// The text watcher then rerun the search.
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

		// Any text change in this field triggers searchSurveys, including the prefill from
		// onViewReady. Unchanged ranges are dropped there.
		TextView tuNgayTxt = viewFinder.J0(R.id.edtTuNgay);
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

		TextView denNgayTxt = viewFinder.J0(R.id.edtDenNgay);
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

		setupViews();

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The layout is inflated here only when the superclass returned no view.
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_danh_sach_khaosat, container, false);
		}

		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Drops references to the destroyed view hierarchy.
		super.onDestroyView();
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

		this.viewBinder.c(this);

	}

}
