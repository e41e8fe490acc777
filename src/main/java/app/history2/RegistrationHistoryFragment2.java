/*
 * Subclass of the registration history fragment that finds its views through the root view it
 * keeps from onCreateView, and wires the date pickers, the back button and the text watchers that
 * reload history. onCreate makes scopeTracker AccountStore.currentInstance while the base class is
 * created and registers this fragment with AccountStore. onViewCreated then notifies the tracker's
 * listeners with this fragment. onDestroyView drops the root view and every view field, so lookups
 * made after that return null.
 */
package app.history2;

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

import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import app.booking.EditTextUtils;

@SuppressLint("NonConstantResourceId")
public final class RegistrationHistoryFragment2 extends app.history2.RegistrationHistoryFragment implements ViewFinder, ViewBinder {

    public static final int EMPTY_CODE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. findViewById depends on it, so view
     * lookups before the view exists or after it is destroyed return null.
     */
    public View rootView;
    /**
     * This tracker is made AccountStore.currentInstance only while the base class runs onCreate; the
     * previous one is put back afterwards.
     */
    public final AccountStore scopeTracker = new AccountStore(7);

    public RegistrationHistoryFragment2() {
        new HashMap<>();
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.fromDateInput = finder.findViewById(R.id.edtTuNgay);
        this.toDateInput = finder.findViewById(R.id.edtDenNgay);
        this.swipeRefresh = finder.findViewById(R.id.swipeRefreshLayout);
        this.historyList = finder.findViewById(R.id.lvLichSu);
        this.emptyLayout = finder.findViewById(R.id.llChuaCoDuLieu);

        View imgFromDate = finder.findViewById(R.id.imgTuNgay);
        View imgToDate = finder.findViewById(R.id.imgDenNgay);
        View btnBack = finder.findViewById(R.id.btnBack);
        if (imgFromDate != null) {
            imgFromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on the current date each time, not on the date already
                    // typed in the field.
                    showDatePicker(getContext(), fromDateInput, "Chọn ngày bắt đầu", Calendar.getInstance());
                }
            });
        }
        if (imgToDate != null) {
            imgToDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(getContext(), toDateInput, "Chọn ngày kết thúc", Calendar.getInstance());
                }
            });
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }

        // edtTuNgay is looked up again as a TextView to attach a watcher. Both watchers run the
        // same check, so editing either date can start a reload.
        TextView fromTextView = finder.findViewById(R.id.edtTuNgay);
        if (fromTextView != null) {
            fromTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A reload starts only when both fields are non-empty and isEndAfterStart
                    // accepts the pair. Clearing a field or entering a reversed range changes the
                    // text but sends no request.
                    if (!EditTextUtils.isTextEmpty(fromDateInput) && !EditTextUtils.isTextEmpty(toDateInput)
                            && isEndAfterStart(fromDateInput.getEditableText().toString(),
                            toDateInput.getEditableText().toString())) {
                        showLoader2(null, getString(R.string.dang_tai_du_lieu));
                        // The fields hold day-month-year text. Each date is reordered to
                        // year-month-day with dashes before it is passed to the presenter.
                        presenter.loadHistory(FormatUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd",
                                fromDateInput.getEditableText().toString()),
                                FormatUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd",
                                        toDateInput.getEditableText().toString()));
                    }
                }
            });
        }
        TextView toTextView = finder.findViewById(R.id.edtDenNgay);
        if (toTextView != null) {
            toTextView.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!EditTextUtils.isTextEmpty(fromDateInput) && !EditTextUtils.isTextEmpty(toDateInput)
                            && isEndAfterStart(fromDateInput.getEditableText().toString(),
                            toDateInput.getEditableText().toString())) {
                        showLoader2(null, getString(R.string.dang_tai_du_lieu));
                        presenter.loadHistory(FormatUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd",
                                fromDateInput.getEditableText().toString()),
                                FormatUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd",
                                        toDateInput.getEditableText().toString()));
                    }
                }
            });
        }
        // Called last, after every view field above is assigned, so setupViews sees the bound
        // views.
        setupViews();
    }

    @Override
    public final <T extends View> T findViewById(int viewId) {
        return (this.rootView == null) ? null : this.rootView.findViewById(viewId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's tracker the current one while the base class is created, then restore the previous one.
        AccountStore scopeTracker = this.scopeTracker;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = scopeTracker;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // The previous instance is restored only if super.onCreate returns normally. If it throws,
        // scopeTracker stays as AccountStore.currentInstance.
        AccountStore.currentInstance = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used when it returns one. Otherwise the layout is inflated
        // without attaching it, because the fragment framework adds the returned view to the
        // container itself.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.fragment_lich_su_dang_ky, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the base class has finished its own view setup
        // before listeners are notified.
        scopeTracker.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        // The base teardown runs first, while the fields still point at views. Nulling them
        // afterwards keeps the fragment from holding the destroyed view hierarchy.
        super.onDestroyView();
        rootView = null;
        fromDateInput = null;
        toDateInput = null;
        swipeRefresh = null;
        historyList = null;
        emptyLayout = null;
    }

}
