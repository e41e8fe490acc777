/*
 * Fragment that shows vaccination history for a date range, built on the schedule fragment with
 * manual view binding. During onCreate it installs its own injector as the current AccountStore
 * and registers itself, and onViewCreated notifies that injector once the view exists. bindViews
 * reads views through a ViewFinder, which this fragment also is, wires the buttons and the date
 * field, then calls setupViews. Editing the date text starts a fetch on the view model, and
 * onDestroyView drops every view reference.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.Calendar;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;
import views.ViewBinder;
import views.ViewFinder;
import app.booking.EditTextUtils;

@SuppressLint({"NonConstantResourceId"})
public final class VaccineHistoryFragment extends VaccineScheduleFragment implements ViewFinder, ViewBinder {
    public static final int NO_RESULT;
    public View rootView;

    // This injector is current only while super.onCreate runs, and it is notified with this
    // fragment in onViewCreated.
    public final AccountStore viewInjector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AccountStore injector = this.viewInjector;
        // The previous current instance is saved and restored after super.onCreate, so any
        // injector installed before this fragment is current again afterwards.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public VaccineHistoryFragment() {
        new HashMap();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while rootView is unset, so
        // lookups miss instead of failing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // Any lookup here may return null; each listener below is attached only when its view was
        // found.
        this.listView = (ListView) finder.findViewById(R.id.lvLichTiem);
        this.searchButton = (ImageButton) finder.findViewById(R.id.imgNgay);
        this.dateRangeInput = (MaterialEditText) finder.findViewById(R.id.edtNgay);
        this.emptyView = (LinearLayout) finder.findViewById(R.id.llChuaCoThongTin);
        View createButton = finder.findViewById(R.id.btnTaoMoi);
        View backButton = finder.findViewById(R.id.btnBack);
        if (this.searchButton != null) {
            this.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showFromDatePicker(VaccineHistoryFragment.this.context, VaccineHistoryFragment.this.dateRangeInput, Calendar.getInstance());
                }
            });
        }

        if (createButton != null) {
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the create and back buttons switch the host to its bookingStep2Page and
                    // redraw it.
                    VaccineHistoryFragment.this.viewModel.getClass();
                    VaccineRegistrationActivity host = VaccineHistoryFragment.this.host;
                    host.currentPage = host.bookingStep2Page;
                    host.showCurrentPage();
                }
            });
        }

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VaccineHistoryFragment.this.viewModel.getClass();
                    VaccineRegistrationActivity host = VaccineHistoryFragment.this.host;
                    host.currentPage = host.bookingStep2Page;
                    host.showCurrentPage();
                }
            });
        }

        // This uses the same view id as dateRangeInput, so the watcher fires on any change to the
        // range field.
        TextView dateView = (TextView) finder.findViewById(R.id.edtNgay);
        if (dateView != null) {
            dateView.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    VaccineHistoryFragment fragment = VaccineHistoryFragment.this;
                    if (fragment.dateRangeInput.getEditableText().toString() != null && !EditTextUtils.isTextEmpty(fragment.dateRangeInput)) {
                        // The field holds a "from - to" date range
                        String[] range = fragment.dateRangeInput.getEditableText().toString().split("-");
                        // Each half is trimmed so the spaces around the separator don't reach
                        // toApiDate; "01/06/2021 - 30/06/2021" gives "01/06/2021" and
                        // "30/06/2021".
                        String from = range[0].trim();
                        String to = range[1].trim();
                        // The loader is shown before the request starts, and both dates pass
                        // through toApiDate before reaching the view model.
                        fragment.showLoader2(null, fragment.getString(R.string.dang_tai_du_lieu));
                        fragment.viewModel.fetchVaccinations(fragment.toApiDate(from), fragment.toApiDate(to));
                    }
                }

                @Override
                public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence text, int start, int before, int count) {
                }
            });
        }

        // setupViews runs only after the fields above are assigned, so it sees the bound views.
        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply the view; the history layout is inflated only when it returns
        // null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_lich_su_tiem, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the destroyed view hierarchy be released while the
        // fragment lives on, and makes findViewById return null.
        this.rootView = null;
        this.listView = null;
        this.searchButton = null;
        this.dateRangeInput = null;
        this.emptyView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after super.onViewCreated, so the base setup has finished first.
        this.viewInjector.notifyListeners(this);
    }

    static {
        NO_RESULT = 0;
    }
}
