/*
 * Concrete list screen that inflates the layout, finds views through its root view and binds them
 * to the fields declared by AppointmentListBaseFragment. During onCreate it makes its own
 * AccountStore the static current instance and registers itself, then restores the previous
 * instance after super.onCreate; onViewCreated later notifies the same store. Binding wires the
 * calendar button to the two-step range picker and the back button to the inherited back handling.
 * It also adds a text watcher that reloads appointments whenever the range text changes, including
 * when RangeDateSetListener writes a new range. bindViews ends by calling setupViews.
 */
package app.followup2;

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

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import app.booking.EditTextUtils;

@SuppressLint("NonConstantResourceId")
public final class AppointmentListFragment extends AppointmentListBaseFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE2 = 0;
    /**
     * Per-fragment store that is current during onCreate and notified once the view exists; the
     * constructor argument is passed as is.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's helper the current one while creating, then restore the previous one
        AccountStore currentInstance = lifecycleHelper;
        // Saving the previous current instance lets each creation see its own store and leaves the
        // static field as it was afterwards.
        AccountStore lastInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = currentInstance;
        AccountStore.addListener(this);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("ngay")) {
            arguments.getString("ngay");
        }

        super.onCreate(savedInstanceState);

        AccountStore.currentInstance = lastInstance;
    }

    public AppointmentListFragment() {
        new HashMap<>();
    }

    public View rootView;

    /**
     * Looks views up in this fragment's root, so it returns null before onCreateView and after
     * onDestroyView.
     */
    @Override
    public final <T extends View> T findViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class wins; the list layout is inflated only when the base
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_danh_sach_lich_tai_kham, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views are dereferenced with the destroyed view, so the fragment does not hold the old
        // hierarchy while it stays alive without a view.
        rootView = null;
        recyclerView = null;
        dateRangeInput = null;
        calendarButton = null;
        backButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyListeners(this);
    }

    @Override
    public final void bindViews(ViewFinder finder) {


        //region bind views
        {
            // Each block looks up one view. Buttons get listeners only when they are found, so a
            // layout without them still binds.
            recyclerView = finder.findViewById(R.id.rv_danhsach);
        }
        {
            dateRangeInput = finder.findViewById(R.id.edtNgay);
        }
        {
            calendarButton = finder.findViewById(R.id.imgNgay);
            if (calendarButton != null) {
                calendarButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Opens the range picker with a fresh Calendar each time, so an earlier
                        // selection does not carry into the dialogs.
                        AppointmentListFragment.showDatePicker(AppointmentListFragment.this.context, AppointmentListFragment.this.dateRangeInput, Calendar.getInstance());
                    }
                });
            }
        }
        {
            backButton = finder.findViewById(R.id.btnBack);
            if (backButton != null) {
                backButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Calls the inherited handler directly, which finishes the activity with
                        // RESULT_OK.
                        AppointmentListFragment.super.onBackPressed();
                    }
                });
            }
        }
        {
            emptyText = finder.findViewById(R.id.tvNoData);
        }
        {
            TextView editText = finder.findViewById(R.id.edtNgay);
            if (editText != null) {
                // The watcher sits on the same field as dateRangeInput. Every completed edit
                // re-reads both dates and shows the loader before requesting the list, the same
                // steps as showLoading.
                editText.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable editable) {
                        if (AppointmentListFragment.this.dateRangeInput.getEditableText().toString() != null) {
                            if (!EditTextUtils.isTextEmpty(AppointmentListFragment.this.dateRangeInput)) {
                                String s = AppointmentListFragment.this.dateRangeInput.getEditableText().toString();
                                String[] a = s.split("-");
                                String fromDate = a[0].trim();
                                String toDate = a[1].trim();
                                String ngaytu = AppointmentListFragment.this.convertStringToDate(fromDate);
                                String ngayden = AppointmentListFragment.this.convertStringToDate(toDate);
                                AppointmentListFragment.this.showLoader2(null, AppointmentListFragment.this.getString(R.string.dang_tai_du_lieu));
                                AppointmentListFragment.this.presenter.loadFollowUps(ngaytu, ngayden);
                            }
                        }
                    }

                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                });
            }
        }
        //endregion

        setupViews();
    }
}
