/*
 * Shows a list of follow-up appointments filtered by a date range held as "dd/MM/yyyy -
 * dd/MM/yyyy" in one text field. Each load splits that text at the hyphen, converts both halves to
 * yyyy-MM-dd with convertStringToDate and passes them to the presenter's loadFollowUps. The
 * presenter answers through showFollowUps or showError, which update the adapter and the loader
 * state. The view fields are public and not set here, so a subclass must bind them, and the
 * presenter must arrive through onResult before onViewReady or showLoading run. A static helper
 * chains two date dialogs to pick a new range.
 */
package app.followup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.sharehistory.DatePickerTouchListener;
import app.booking.EditTextUtils;

@SuppressLint("NonConstantResourceId")
public class AppointmentListBaseFragment extends BaseFragment implements FollowUpListView, FollowUpAdapter.FollowUpViewHolder.OnFollowUpActionListener, BaseActivity.BackPressedListener {

    public RecyclerView recyclerView;

    public MaterialEditText dateRangeInput;

    public ImageButton calendarButton;

    public ImageView backButton;

    public TextView emptyText;

    public FollowUpAdapter adapter;

    /**
     * Display format for the range text; convertStringToDate turns it into the request format.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public FollowUpView presenter;

    @Override
    public final void showLoading() {
        // Re-reads the current range and requests it again. The text must hold two dates joined by
        // a hyphen, as onViewReady and the date dialogs write it; the slashes inside each date
        // leave the hyphen as the only separator.
        if (dateRangeInput.getEditableText().toString() != null) {
            if (!EditTextUtils.isTextEmpty(dateRangeInput)) {
                String s = dateRangeInput.getEditableText().toString();
                String[] a = s.split("-");
                String fromDate = a[0].trim();
                String toDate = a[1].trim();
                String ngaytu = convertStringToDate(fromDate);
                String ngayden = convertStringToDate(toDate);
                showLoader2(null, getString(R.string.dang_tai_du_lieu));
                presenter.loadFollowUps(ngaytu, ngayden);
            }
        }
    }

    /**
     * Reorders a dd/MM/yyyy string into yyyy-MM-dd, so "05/03/Y" becomes "Y-03-05". If parsing
     * fails, the empty string is returned and passed on to the presenter as is.
     */
    public final String convertStringToDate(String dateString) {
        SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        String str = "";
        try {
            date = in.parse(dateString);
            Objects.requireNonNull(date);
            str = out.format(date);
        } catch (ParseException e) {

        }
        return str;
    }

    @Override
    public final void showFollowUps(ArrayList<LichTaiKhamParam> data) {
        // A null list leaves the current rows in place, but the loader state is updated either
        // way, so the loader started by showLoader2 is ended.
        if (data != null) {
            adapter.followUps.clear();
            adapter.followUps.addAll(data);
            adapter.notifyDataSetChanged();
        }
        setLoaderState2(1, null);
    }

    /**
     * Opens the first dialog of the range picker with today preselected and no earlier day
     * allowed. Its DatePickerListener in mode 0 opens the end dialog, and RangeDateSetListener
     * writes the finished range into textView. The calendar argument is shared by both steps and
     * overwritten with each chosen day.
     */
    public static void showDatePicker(Context context, MaterialEditText textView, Calendar calendar) {
        final Calendar c = Calendar.getInstance();
        int YEAR = c.get(Calendar.YEAR);
        int MONTH = c.get(Calendar.MONTH);
        int DAY = c.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new HideDayDatePickerDialog(context, new DatePickerListener(calendar, context, textView, YEAR, MONTH, DAY, 0), YEAR, MONTH, DAY);
        long currentDateTimeMilis = new Date().getTime();
        datePickerDialog.getDatePicker().setMinDate(currentDateTimeMilis);
        datePickerDialog.setTitle("Từ ngày");
        datePickerDialog.show();
    }

    @Override
    public final void setSubmitting(boolean submitting) {
        setLoaderState2(1, null);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public final void onViewReady() {
        adapter = new FollowUpAdapter(context, new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        // The default range runs from today to 60 days later; adding to the day of the month rolls
        // the month and year over as needed.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 60);
        dateRangeInput.setText(dateFormat.format(Calendar.getInstance().getTime()) + " - " + dateFormat.format(calendar.getTime()));

        // Parses back the text just written, so the first load uses the same conversion path as
        // later reloads.
        String s = dateRangeInput.getEditableText().toString();
        String[] a = s.split("-");
        String fromDate = a[0].trim();
        String toDate = a[1].trim();
        String ngaytu = convertStringToDate(fromDate);
        String ngayden = convertStringToDate(toDate);
        presenter.loadFollowUps(ngaytu, ngayden);
        dateRangeInput.setOnTouchListener(new DatePickerTouchListener(this, 2));

    }

    @Override
    public final void hideLoading() {
        setLoaderState2(1, null);
    }

    @Override
    public final boolean isAttached() {
        return isAdded();
    }


    @Override
    public final void onResult(FollowUpView result) {
        // Stores the presenter that every load goes through; onViewReady calls it without a null
        // check.
        presenter = (FollowUpView) result;
    }

    @Override
    public final void showError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public final void showDoctors(ArrayList<BacSi> data) {

    }

    @Override
    public final void showTimeSlots(ArrayList<GioKham> slots) {
        setLoaderState2(1, null);
    }

    @Override
    public final void onBackPressed() {
        // Back ends the hosting activity with RESULT_OK and an empty intent, so the caller gets no
        // extra data.
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
