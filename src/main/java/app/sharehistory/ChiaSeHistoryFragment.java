/*
 * Shows the sharing history for a date range. onViewReady fills the range with the current date
 * and the date three years earlier, takes the presenter from the hosting PatientDetailActivity,
 * attaches an empty ShareHistoryAdapter and starts the first load. After that, touching a date
 * field opens a picker. loadData shows a loader and passes both dates to the presenter, whose
 * results come back through the ShareHistoryListener methods, each of which updates the loader
 * state. A date selection or a status message starts a new load.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

/**
 * Fragment hiển thị danh sách lịch sử chia sẻ khám bệnh theo khoảng ngày tìm kiếm.
 */
@SuppressLint("NonConstantResourceId")
public class ChiaSeHistoryFragment
        extends BaseFragment
        implements ShareHistoryListener, BaseActivity.BackPressedListener,
                   DialogUtils.DateSelectCallback {

    public static final int defaultType = 0x0;

    public BrilaTorPresenter presenter;
    public ShareHistoryAdapter adapter;

    public RecyclerView historyList;

    public MaterialEditText fromDateField;
    public MaterialEditText toDateField;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    @Override
    public void onViewReady() {
        // The fields are not clickable, so dates are entered only through the touch listeners
        // attached at the end of this method.
        fromDateField.setClickable(false);
        toDateField.setClickable(false);

        Calendar calendar = Calendar.getInstance();

        String currentDate = dateFormat.format(calendar.getTime());
        toDateField.setText(currentDate);

        // The same Calendar is moved back three years after the to-date is formatted, so by
        // default the range spans three years ending today.
        calendar.add(Calendar.YEAR, -3);
        String pastDate = dateFormat.format(calendar.getTime());
        fromDateField.setText(pastDate);

        if (activity != null) {
            // The host must be a PatientDetailActivity; the fragment uses that activity's
            // presenter rather than creating its own.
            PatientDetailActivity sharedActivity = (PatientDetailActivity) activity;
            presenter = sharedActivity.presenter;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        historyList.setHasFixedSize(false);
        historyList.setLayoutManager(layoutManager);
        historyList.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; showHistory fills it once the presenter answers.
        adapter = new ShareHistoryAdapter(context, new ArrayList<>(), new ShareCallback(this));
        historyList.setAdapter(adapter);
        // Loaded only after the presenter, the adapter and both date texts are in place, since
        // loadData reads all of them.
        loadData();

        fromDateField.setOnTouchListener(new DatePickerTouchListener(this, 0));
        // The to-date listener with kind 0 opens a date picker for toDateField when the finger
        // lifts, passing this fragment as the picker's callback.
        toDateField.setOnTouchListener(new DateFieldTouchListener(this, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // implemente method from BaseActivity.BackPressedListener class
    @Override
    public void onBackPressed() {
        activity.getSupportFragmentManager().popBackStack();
    }
    // end

    // implemente method from ShareHistoryListener class
    @Override
    public void showHistory(ArrayList<LichSuChiaSe> histories) {
        setLoaderState2(1, null);
        // A null list leaves the current rows untouched; otherwise the adapter's own list is
        // refilled in place.
        if (histories != null) {
            adapter.items.clear();
            adapter.items.addAll(histories);

            adapter.notifyDataSetChanged();
        }
    }

    // implemente method from ShareHistoryListener class
    @Override
    public void showHistoryMessage(String message) {
        setLoaderState2(1, null);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        // After the message is shown, the list is reloaded with the current range.
        loadData();
    }

    // implemente method from ShareHistoryListener class
    @Override
    public void onHistoryError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    // implemente method from ShareHistoryListener class
    @Override
    public void onHistoryDeleteError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }
    // end

    public void loadData() {
        showLoader2(null, getString(R.string.dang_tai_du_lieu));
        // Dates are read from the fields' text and converted; the from-date becomes the
        // presenter's first argument and the to-date its second.
        String fromDate = FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", fromDateField.getEditableText().toString());
        String toDate = FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", toDateField.getEditableText().toString());
        presenter.setSharingStatus(fromDate, toDate);
    }

    /**
     * Runs after a date is picked and reloads with whatever both fields now contain.
     */
    @Override
    public void onDateSelected() {
        // handle apply filter
        loadData();
    }

    /**
     * The adapter's callback: the stop-sharing button reaches this fragment through it.
     */
    public static final class ShareCallback implements ShareHistoryAdapter.ShareActionCallback {
        public final ChiaSeHistoryFragment fragment;

        public ShareCallback(ChiaSeHistoryFragment fragment) {
            this.fragment = fragment;
        }
    }
}
