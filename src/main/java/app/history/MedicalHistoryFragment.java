/*
 * Shows a searchable list of records for one patient, building on PatientSearchFragment and
 * filling its inherited fields. onCreate reads optional arguments into those fields while this
 * fragment's own AccountStore is temporarily the current one, then calls the superclass.
 * onCreateView keeps the root view so findViewById can resolve ids against it. bindViews stores
 * the inherited view references and wires the back, info and date-picker clicks. It also adds text
 * watchers: edits to either date field search at once, and edits to the keyword field search after
 * a delay. onDestroyView drops every view reference.
 */
package app.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;

@SuppressLint("NonConstantResourceId")
public final class MedicalHistoryFragment extends PatientSearchFragment implements ViewFinder, ViewBinder {

	public View rootView;
	/**
	 * This fragment's store is made current only during onCreate and is notified with the fragment
	 * once its view exists.
	 */
	public final AccountStore injector = new AccountStore(7);
	
    @Override
    public final void onCreate(Bundle bundle) {
    	// Make this fragment's store current while arguments are read, then restore the previous one
    	AccountStore injector = this.injector;
    	// The previous current store is kept so it can be put back after super.onCreate. Without
    	// the restore, later code would keep seeing this fragment's store.
    	AccountStore lastInstance = AccountStore.currentInstance;
    	AccountStore.currentInstance = injector;
    	AccountStore.addListener(this);
        // Each argument key is optional, and a missing key leaves its inherited field unchanged.
        if (getArguments() != null) {
        	if(getArguments().containsKey("tuNgay")) {
                initialDate = getArguments().getString("tuNgay");
            }
            if(getArguments().containsKey("denNgay")) {
            	initialVisitDate = getArguments().getString("denNgay");
            }
            if(getArguments().containsKey("maDinhDanh")) {
            	facilityCode = getArguments().getString("maDinhDanh");
            }
            if(getArguments().containsKey("thongTinHanhChinhParam")) {
            	// Expects a serializable ThongTinHanhChinh under this key; any other type fails
            	// the cast.
            	patientInfo = (ThongTinHanhChinh) getArguments().getSerializable("thongTinHanhChinhParam");
            }
        }
        // The superclass runs after the argument fields are set and while this fragment's store is
        // still current.
        super.onCreate(bundle);
        AccountStore.currentInstance = lastInstance;
    }

    public MedicalHistoryFragment() {
        new HashMap<>();
    }
	
	@SuppressWarnings("unchecked")
	@Override
	public final <T extends View> T findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, which is why bindViews
		// null-checks each view it wires.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}
	
	@Override
	public final void bindViews(ViewFinder viewFinder) {
		// Fills the inherited view fields. Any id absent from the layout leaves its field null.
		birthDateInput = viewFinder.findViewById(R.id.edtTuNgay);
		visitDateInput = viewFinder.findViewById(R.id.edtDenNgay);
		resultList = viewFinder.findViewById(R.id.lvLSKCB);
		actionButton = viewFinder.findViewById(R.id.imgNgay);
		emptyView = viewFinder.findViewById(R.id.llNoData);
		keywordInput = viewFinder.findViewById(R.id.edtSearch);
		iconView = viewFinder.findViewById(R.id.icInfo);
		
		View backButton = viewFinder.findViewById(R.id.ivBack);
		View birthDateImage = viewFinder.findViewById(R.id.imgTuNgay);
		View visitDateImage = viewFinder.findViewById(R.id.imgDenNgay);
		
		if (backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Fragment fragment = MedicalHistoryFragment.this;
					// The activity is null once the fragment is detached, so a click then does
					// nothing.
					if (fragment.getActivity() != null) {
						fragment.getActivity().getSupportFragmentManager().popBackStackImmediate();
					}
				} 
	        });
		}
		
        if (iconView != null) {
            iconView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DialogUtils.showNoticeDialogNonCancelable(context,
	        				getString(R.string.hssk_cong_dan_home),
	        				getString(R.string.chuc_nang_nguoi_dan_tra_cuu_ho_so_suc_khoe),
	        				getString(R.string.dongy), null);
				}
			});
        }
        
        if(birthDateImage != null) {
        	birthDateImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The picker is given a Calendar at the current moment and birthDateInput as
					// its target field. That field is the same view as edtTuNgay, whose watcher
					// below runs search.
					Calendar c = Calendar.getInstance();
		            DialogUtils.showDatePickerWithCallback(getContext(), birthDateInput, c, getString(R.string.khambenh_chonngay), null);
				}
			});
        }
        
        if(visitDateImage != null) {
        	visitDateImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Calendar c = Calendar.getInstance();
		            DialogUtils.showDatePickerWithCallback(getContext(), visitDateInput, c, getString(R.string.khambenh_chonngay), null);
				}
			});
        }
        
        // This is the same view as birthDateInput. Every completed edit, including one set through
        // the picker, runs search immediately, with no delay.
        TextView editTuNgay = viewFinder.findViewById(R.id.edtTuNgay);
        if(editTuNgay != null) {
        	editTuNgay.addTextChangedListener(new TextWatcher() {

     			@Override
     			public void onTextChanged(CharSequence s, int start, int before, int count) {
     			}

     			@Override
     			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
     			}

     			@Override
     			public void afterTextChanged(Editable s) {
     				search();
     			}
     		});
        }
        
        TextView editDenNgay = viewFinder.findViewById(R.id.edtDenNgay);
        if(editDenNgay != null) {
        	editDenNgay.addTextChangedListener(new TextWatcher() {

     			@Override
     			public void onTextChanged(CharSequence s, int start, int before, int count) {
     			}

     			@Override
     			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
     			}

     			@Override
     			public void afterTextChanged(Editable s) {
     				search();
     			}

     		});
        }
        
        TextView editSearch = viewFinder.findViewById(R.id.edtSearch);
        if(editSearch != null) {
        	editSearch.addTextChangedListener(new TextWatcher() {

     			@Override
     			public void onTextChanged(CharSequence s, int start, int before, int count) {
     			}

     			@Override
     			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
     			}

     			@Override
     			public void afterTextChanged(Editable s) {
     				// Cancelling the old Timer drops its pending task and ends its thread, so a
     				// burst of typing produces only one search. SearchTask runs on the Timer's
     				// background thread, not the UI thread.
     				if (searchTimer != null) {
     					searchTimer.cancel();
     					searchTimer = null;
     				}
     				// Run the search 500 ms after the last change
     				searchTimer = new Timer();
     				searchTimer.schedule(new SearchTask(MedicalHistoryFragment.this), 500L);
     			}
     		});
        }
        
        // Called last, so it sees all the fields and listeners set above.
        setupViews();
	}
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The superclass's view is used when it provides one. fragment_lich_su_kcb is inflated
        // only when it returns null.
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
        	rootView = inflater.inflate(R.layout.fragment_lich_su_kcb, container, false); 
        }
        return rootView;
    }

	@Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the old view hierarchy be collected while the fragment is
        // kept. It also makes findViewById return null until the next onCreateView.
        rootView = null;
        birthDateInput = null;
        visitDateInput = null;
        resultList = null;
        actionButton = null;
        emptyView = null;
        keywordInput = null;
        iconView = null;
    }
	
	@Override
    public final void onViewCreated(View v, Bundle bundle) {
        super.onViewCreated(v, bundle);
        // By this point rootView is set, so any listener that looks up views through findViewById
        // can find them.
        injector.notifyListeners(this);
    }

}
