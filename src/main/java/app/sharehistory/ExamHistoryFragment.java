/*
 * Shows a patient's examination records for a chosen date range as a list with a swipe action,
 * fetched through the presenter it borrows from its host PatientDetailActivity. onViewReady fills
 * the two date fields with today and the same day three years earlier, builds the adapter, and
 * copies the host's presenter. onResume and onDateSelected then call loadHistory, which asks the
 * presenter for records with type flag 1 and the shared catalog's id, or "-1" when there is no
 * catalog. The presenter reports back through showShareList, showMessage, showWarning,
 * onRequestError and onNetworkError, which settle the loader and then refresh the list or report
 * the problem. The view fields are never assigned here; ExamHistoryViewFragment binds them.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.themyba.ThemYBaActivity_;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callback2.DispatchCallback;
import app.alnomex.OnTouchDispatcher;
import app.prescription2.ActionTouchListener;
import app.ui2.SwipeActionCallback;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

/**
 * The presenter delivers results through ShareCallback. PatientDetailActivity.onBackPressed
 * forwards the key here while the fragment is visible. DialogUtils calls onDateSelected after a
 * date is picked, which reloads the list.
 */
@SuppressLint("NonConstantResourceId")
public class ExamHistoryFragment
        extends BaseFragment
        implements ShareCallback, BaseActivity.BackPressedListener, DialogUtils.DateSelectCallback {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Day-first pattern used to fill both date fields. loadHistory later converts their text to
     * year-first before it sends the request.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * Not created here. onViewReady copies it from the host, so loadHistory, and therefore
     * onResume, need onViewReady to have run with a non-null activity first.
     */
    public BrilaTorPresenter presenter;

    public MaterialEditText txtHoSo;

    public MaterialEditText txtTuNgay;

    public MaterialEditText txtDenNgay;

    public LinearLayout llChuaCoThongTin;

    public RecyclerView rvDsLsuKham;

    public TextView tvQuanLyChiaSe;

    public PatientDetailActivity hostActivity;

    /**
     * Built in onViewReady with an empty list. showShareList and onRequestError replace its
     * contents.
     */
    public BrilaTorAdapter historyAdapter;

    @Override
    public final void onViewReady() {
        // Ordinary clicks are turned off on both date fields; the touch listeners set at the end
        // of this method handle them instead.
        txtTuNgay.setClickable(false);
        txtDenNgay.setClickable(false);
        Calendar cal = Calendar.getInstance();
        String currentDate = dateFormat.format(cal.getTime());
        txtDenNgay.setText(currentDate);
        // Calendar.add moves only the year and keeps the month and day. If that day does not exist
        // in the earlier year, the day is adjusted. The result becomes the start of the default
        // range.
        cal.add(Calendar.YEAR, -3);
        String fromDate = dateFormat.format(cal.getTime());
        txtTuNgay.setText(fromDate);

        // Both stay hidden until a result arrives. showShareList shows the empty panel only when
        // the list is empty.
        tvQuanLyChiaSe.setVisibility(View.GONE);
        llChuaCoThongTin.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvDsLsuKham.setHasFixedSize(false);
        rvDsLsuKham.setLayoutManager(layoutManager);
        rvDsLsuKham.setItemAnimator(new DefaultItemAnimator());

        historyAdapter = new BrilaTorAdapter(context, true, new ArrayList<>(), new BrilaTorAdapter.BrilaTorListener() {
            @Override
            public final void onItemClick(ThongTinChiaSe ybaInfo) {
                // Rows without a maBA ignore taps, which also keeps the toString call below from
                // receiving null.
                if (ybaInfo.getMaBA() != null) {
                    Context context = ExamHistoryFragment.this.context;
                    Intent intent = new Intent(context, ThemYBaActivity_.class);
                    intent.putExtra("maBA", ybaInfo.getMaBA().toString());
                    intent.putExtra("benhNhan", ybaInfo.getHoTenBenhNhan());
                    // Sends disableEdit true and only two other extras.
                    // SharedExamHistoryFragment's version sends false and adds quanHe and
                    // idBenhNhan.
                    intent.putExtra("disableEdit", true);
                    // A negative request code means the started activity returns no result. A
                    // non-Activity context falls back to a plain startActivity.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, -1, null);
                    } else {
                        context.startActivity(intent, null);
                    }
                }
            }

            @Override
            public final void onShareClick(ThongTinChiaSe ybaInfo) {
                // Relies on hostActivity, which is assigned further down in this method. It stays
                // null if activity was null at that point.
                hostActivity.showPatientDetail(ybaInfo);
            }
        });
        rvDsLsuKham.setAdapter(historyAdapter);
        if (activity != null) {
            // The cast throws if the fragment is hosted by any activity other than
            // PatientDetailActivity.
            hostActivity = ((PatientDetailActivity) activity);
            presenter = hostActivity.presenter;
        }

        // Swipe actions on the list items
        new SwipeActionCallback(context, rvDsLsuKham) {
            @Override
            public final void createButtons(ArrayList swipeOption) {
                swipeOption.add(new SwipeActionCallback.SwipeButton(new accountlink.CallbackDispatcher(new HistoryDeleteCallback(ExamHistoryFragment.this), 23)));
            }
        };

        txtHoSo.setOnTouchListener(new OnTouchDispatcher(this, 1));
        txtTuNgay.setOnTouchListener(new FormTouchListener(this, 0));
        txtDenNgay.setOnTouchListener(new ActionTouchListener(this, 1));
    }

    @Override
    public final void onRequestError(Constants.NetworkError networkError) {
        // Also empties the list, so rows from an earlier range are not left on screen after a
        // failed request. onNetworkError leaves the list as it is.
        setLoaderState2(2, null);
        historyAdapter.replaceItems(new ArrayList<>());
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onNetworkError(Constants.NetworkError networkError) {
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onBackPressed() {
        Context context = this.context;
        Intent intent = new Intent(context, MainActivity_.class);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.startActivityForResult(activity, intent, -1, null);
        } else {
            context.startActivity(intent, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the fragment is flagged as having menu items when it is
        // created. onCreateOptionsMenu below adds nothing of its own.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from a record screen opened
        // by a row tap.
        loadHistory();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public final void loadHistory() {
        // With a catalog, its name fills txtHoSo, and a request is sent only when the catalog's id
        // is not null or empty. In that case the loader is not shown and nothing is fetched. With
        // no catalog, the request uses the id "-1".
        if (presenter.getSharedCatalog() != null) {
            txtHoSo.setText(presenter.getSharedCatalog().getName());
            if (!FormatUtils.isNullOrEmpty(presenter.getSharedCatalog().getId())) {
                showLoader2(null, getString(R.string.dang_tai_du_lieu));
                // The first argument, 1, differs from SharedExamHistoryFragment, which passes 0.
                // The date strings are read from the fields at call time, so a newly picked date
                // is used.
                presenter.loadDsYBa(1, presenter.getSharedCatalog().getId(),
                        FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", txtTuNgay.getEditableText().toString()),
                        FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", txtDenNgay.getEditableText().toString()));
            }
        } else {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            presenter.loadDsYBa(1, "-1",
                    FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", txtTuNgay.getEditableText().toString()),
                    FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", txtDenNgay.getEditableText().toString()));
        }
    }

    @Override
    public final void onDateSelected() {
        loadHistory();
    }

    @Override
    public final void showShareList(ArrayList<ThongTinChiaSe> shareList) {
        // Uses state 1 on success. The error and message paths use state 2.
        setLoaderState2(1, null);
        // Clearing first stops rows from an earlier range surviving an empty result. This method
        // shows llChuaCoThongTin only for an empty result.
        historyAdapter.replaceItems(new ArrayList<>());
        // A null list would throw here; an empty list reaches the else branch.
        if (shareList.size() > 0) {
            historyAdapter.replaceItems(shareList);
            llChuaCoThongTin.setVisibility(View.GONE);
        } else {
            llChuaCoThongTin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showMessage(String message) {
        setLoaderState2(2, null);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showWarning(String message) {
        // Unlike showMessage, this sets loader state 1 and then fetches the list again, so the
        // toast and a fresh loader appear together.
        setLoaderState2(1, null);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        loadHistory();
    }

    /**
     * The swipe button's receiver: the dispatcher reads the fragment from it.
     */
    public static final class HistoryDeleteCallback {
        /**
         * Set once in the constructor. It is the only state the swipe button's action receives.
         */
        public final ExamHistoryFragment outer;

        public HistoryDeleteCallback(ExamHistoryFragment outer) {
            this.outer = outer;
        }
    }
}
