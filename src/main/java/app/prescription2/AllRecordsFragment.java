/*
 * Shows a prescription list screen. Its view comes from a layout inflated here unless the parent
 * class supplies one. During onCreate the static AccountStore.currentInstance points at this
 * fragment's own tracker while the fragment registers as a listener, reads its account argument
 * and runs super.onCreate; the previous instance is then put back. Once the view exists the
 * tracker is notified with this fragment. bindViews pulls views through a ViewFinder, wires the
 * date, back and text-change handlers and calls setupViews; this class can itself be that finder,
 * because its findViewById searches inside rootView. onDestroyView drops every view reference that
 * bindViews took.
 */
package app.prescription2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.Calendar;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class AllRecordsFragment extends PrescriptionSearchFragment implements ViewFinder, ViewBinder {

    public static final int TAG_INDEX;

    static { TAG_INDEX = 0; }

    public View rootView;
    /**
     * Tracker built with argument 7. It is the current AccountStore only for the span of onCreate,
     * and it is notified once the view is created.
     */
    public final AccountStore lifecycleTracker = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleTracker;
        AccountStore.addListener(this);
        Bundle extras = getArguments();
        // The argument is optional: without the key, the inherited account field keeps whatever it
        // held. It is set before super.onCreate so code run from there can already read it.
        if (extras != null && extras.containsKey("taiKhoanParam")) {
            this.account = (ListTaiKhoanParam) extras.getSerializable("taiKhoanParam");
        }
        super.onCreate(bundle);
        // Restores the instance that was current on entry, so the swap stays local to this call.
        AccountStore.currentInstance = previous;
    }

    public AllRecordsFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why bindViews checks
        // each view it attaches a listener to.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.emptyLayout = finder.findViewById(R.id.llChuaCoThongTin);
        this.listView = finder.findViewById(R.id.lvDonThuoc);
        this.dateRangeInput = finder.findViewById(R.id.edtNgay);
        View ngay = finder.findViewById(R.id.imgNgay);
        View btnBack = finder.findViewById(R.id.btnBack);
        if (ngay != null) {
            ngay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the picker on the current time, targeting the same field that the
                    // watcher below listens to.
                    PrescriptionSearchFragment.showDateRangePicker(AllRecordsFragment.this.context, AllRecordsFragment.this.dateRangeInput, Calendar.getInstance());
                }
            });
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllRecordsFragment.this.activity.finish();
                }
            });
        }
        // Same id as dateRangeInput; looked up again as a TextView so a watcher can be attached to
        // it.
        TextView edtNgay = finder.findViewById(R.id.edtNgay);
        if (edtNgay != null) {
            edtNgay.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public final void afterTextChanged(Editable s) {
                    // Runs a search after every text change, whether typed or set from code, so
                    // filling the field is enough to refresh the list.
                    AllRecordsFragment.this.searchByDateRange();
                }
            });
        }
        // Called last, after the fields and listeners above are in place.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Fallback layout, used only when the parent class returns no view.
            this.rootView = inflater.inflate(R.layout.fragment_danh_sach_don_thuoc, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views from a destroyed hierarchy; findViewById returns
        // null until a new view is created.
        this.rootView = null;
        this.emptyLayout = null;
        this.listView = null;
        this.dateRangeInput = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so rootView is already set when the tracker's listeners
        // are notified with this fragment.
        this.lifecycleTracker.notifyListeners(this);
    }
}
