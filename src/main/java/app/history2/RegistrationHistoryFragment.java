/*
 * Shows registration history for a date range. onViewReady creates the presenter once, fills the
 * from and to fields with the date 365 days back and today, converts both to yyyy-MM-dd and asks
 * the presenter to load history while a loader is shown. It then attaches an empty
 * RegistrationAdapter and sets up pull-to-refresh. The presenter sits in a HistoryView field that
 * onResult can replace.
 */
package app.history2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.LocationPermissionCallback;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import androidx.core.content.ContextCompat;

@SuppressLint("NonConstantResourceId")
public class RegistrationHistoryFragment extends BaseFragment implements HistoryPresenter, BaseActivity.BackPressedListener,
        RegistrationAdapter.ItemListener {
    public static final int DEFAULT_INDEX;

    public ScrollChildSwipeRefreshLayout swipeRefresh;

    public LinearLayout emptyLayout;

    public ListView historyList;

    public MaterialEditText fromDateInput;

    public MaterialEditText toDateInput;

    /**
     * Formats the dates written into both input fields, in the same dd-MM-yyyy shape that
     * isEndAfterStart parses.
     */
    public final SimpleDateFormat displayFormat;

    public RegistrationAdapter adapter;

    public HistoryView presenter;

    static {
        DEFAULT_INDEX = 0;
    }

    public RegistrationHistoryFragment() {
        displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Returns true only when both dates are non-empty, parse as dd-MM-yyyy and end is strictly
     * later. Equal dates, empty input or a parse failure all give false.
     */
    public static boolean isEndAfterStart(String startDate, String endDate) {
        // Null and zero-length input both count as empty; the parser is lenient by default, so a
        // day of 32 in January rolls into February instead of failing.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

            try {
                Date start = formatter.parse(startDate);
                Date end = formatter.parse(endDate);

                if (end != null) {
                    return end.after(start);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static void showDatePicker(Context context, MaterialEditText dateField, String title, Calendar calendar) {
        // The dialog always opens on today's date, not on the passed calendar; DatePickerListener
        // writes the chosen date into that calendar and into dateField.
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);

        HiddenDayDatePickerDialog dialog = new HiddenDayDatePickerDialog(context, new DatePickerListener(calendar, dateField),
                year,
                month,
                day
        );

        dialog.setTitle(title);
        // Capping the picker at the current moment keeps future dates unselectable.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    @Override
    public void onViewReady() {
        // The presenter is created only once, so repeated calls keep any presenter set earlier,
        // including one delivered through onResult.
        if (presenter == null) {
            presenter = new RegistrationHistoryPresenter(this);
        }

        Calendar instance = Calendar.getInstance();

        // This subtracts 365 days rather than one calendar year, so a range that spans a leap day
        // starts one day after the same date last year.
        instance.add(Calendar.DAY_OF_MONTH, -365);

        fromDateInput.setText(displayFormat.format(instance.getTime()));
        toDateInput.setText(displayFormat.format(Calendar.getInstance().getTime()));

        if (!DrmHelper.isTextEmpty(fromDateInput) && !DrmHelper.isTextEmpty(toDateInput)) {
            // Turns the shown dd-MM-yyyy text into the yyyy-MM-dd form the presenter receives; for
            // example, 05-03-yyyy becomes yyyy-03-05.
            String fromDate = FormatUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", fromDateInput.getEditableText().toString());
            String toDate = FormatUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", toDateInput.getEditableText().toString());

            presenter.loadHistory(fromDate, toDate);

            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }

        adapter = new RegistrationAdapter(context, new ArrayList<>(), this);

        historyList.setAdapter(adapter);

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorPrimaryDark)
        );

        // Pull-to-refresh is routed through LocationPermissionCallback with this fragment and code
        // 22.
        swipeRefresh.setOnRefreshListener(new LocationPermissionCallback(this, 22));

        swipeRefresh.setScrollUpChild(historyList);

        fromDateInput.setTextColor(getResources().getColor(R.color.grey));
        toDateInput.setTextColor(getResources().getColor(R.color.grey));
    }

    @Override
    public void onResult(HistoryView o) {
        // Replaces the presenter set in onViewReady with the one delivered here.
        presenter = (HistoryView) o;
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
