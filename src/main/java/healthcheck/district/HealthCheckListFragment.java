/*
 * The concrete health-check list screen. It binds its views by id, wires the back, date, province
 * and hospital controls, and reads optional preset dates from its arguments. onCreate makes this
 * fragment's AccountStore current while the base class is created, and onViewCreated asks that
 * store to notify its listeners with this fragment. findViewById resolves against rootView, so
 * lookups return views only between onCreateView and onDestroyView. Opening the hospital picker
 * needs a province first, and it reuses an existing back-stack entry when one is present.
 */
package healthcheck.district;

import androidx.fragment.app.FragmentTransaction;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.Calendar;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class HealthCheckListFragment
        extends HealthCheckListBaseFragment
        implements ViewFinder, ViewBinder {

    /**
     * This store is made current only during onCreate, and it is asked to notify its listeners
     * once the view exists.
     */
    public final AccountStore injector = new AccountStore(7);
    public View rootView;

    public static final int DEFAULT_VALUE = 0;

    public HealthCheckListFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's store is made current while the base class is created, then the previous one is restored
        AccountStore injector = this.injector;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        // The preset dates are copied into the inherited fields, where onViewReady uses them
        // instead of the defaults. A missing key keeps the earlier value.
        Bundle data = getArguments();
        if (data != null) {
            if (data.containsKey("tuNgay")) {
                fromDate = data.getString("tuNgay");
            }
            if (data.containsKey("denNgay")) {
                toDate = data.getString("denNgay");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may already supply a view. If not, the list layout is inflated here and
        // kept for findViewById.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kham_suc_khoe, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the views be released while the fragment object lives
        // on. The fields must be bound again before they are used.
        rootView = null;
        fromDateInput = null;
        toDateInput = null;
        resultList = null;
        noDataView = null;
        provinceInput = null;
        hospitalInput = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyListeners(this);
    }

    @Override
    public final void bindViews(ViewFinder container) {
        // Each lookup returns null when rootView is null, so the listeners below are attached only
        // to views that were found.
        fromDateInput = container.findViewById(R.id.edtTuNgay);
        toDateInput = container.findViewById(R.id.edtDenNgay);
        resultList = container.findViewById(R.id.lvLuotKham);
        noDataView = container.findViewById(R.id.llNoData);
        provinceInput = container.findViewById(R.id.edtTinhThanh);
        hospitalInput = container.findViewById(R.id.edtBenhVien);
        View closeBtn = container.findViewById(R.id.ivBack);
        View fromDateIcon = container.findViewById(R.id.imgTuNgay);
        View toDateIcon = container.findViewById(R.id.imgDenNgay);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
        if (fromDateIcon != null) {
            fromDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker gets the from-date field, plus this fragment as its
                    // DateSelectCallback, whose onDateSelected runs the search again.
                    DialogUtils.showDatePickerWithCallback(context, fromDateInput,
                            Calendar.getInstance(), getString(R.string.khambenh_chonngay),
                            HealthCheckListFragment.this);
                }
            });
        }
        if (toDateIcon != null) {
            toDateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showDatePickerWithCallback(context, toDateInput, Calendar.getInstance(),
                            getString(R.string.khambenh_chonngay),
                            HealthCheckListFragment.this);
                }
            });
        }
        if (provinceInput != null) {
            provinceInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        ((HospitalActivity) activity).openDistricts("", "1");
                        provinceInput.setError(null);
                    }
                }
            });
        }
        if (hospitalInput != null) {
            hospitalInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hospital screen opens only when the province field holds non-blank text.
                    // Otherwise an error message is set on the province field.
                    if (activity != null && FormatUtils.isNotBlank(provinceInput.getEditableText().toString())) {
                        HospitalActivity hospitalActivity = (HospitalActivity) activity;
                        // A new HospitalFragment is pushed only when this call returns false.
                        // The activity's hospitalTag names both the fragment and its back-stack
                        // entry.
                        if (!hospitalActivity.getSupportFragmentManager().popBackStackImmediate(hospitalActivity.hospitalTag, 0)) {
                            // This branch runs only when no entry named hospitalTag is on the back
                            // stack. With flag 0, a found entry would instead have been brought
                            // back by popping the entries above it.
                            Bundle bundle = new Bundle();
                            Fragment fragment = new HospitalFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = hospitalActivity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The four animations cover entering, exiting and the reverse pair
                            // played when this entry is popped.
                            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                            transaction.replace(R.id.container, fragment, hospitalActivity.hospitalTag);
                            transaction.addToBackStack(hospitalActivity.hospitalTag);
                            transaction.commit();
                        }
                        provinceInput.setError(null);
                    } else {
                        provinceInput.setError("Vui lòng chọn tỉnh thành");
                    }
                }
            });
        }
        this.setupViews();
    }

    @Override
    public final <T extends View> T findViewById(int viewId) {
        // Returns null before the view is created and after it is destroyed.
        return rootView == null ? null : rootView.findViewById(viewId);
    }

}
