/*
 * Vaccination schedule screen that lists appointments for a date range. The range is written as
 * two dd/MM/yyyy dates joined by " - ". onResume resets the range to the last three years up to
 * now and asks the presenter for vaccinations in that range, converting each end with toApiDate.
 * requestData repeats the fetch for whatever range the input holds. Results come back through
 * showSchedules, which switches between the list and the empty view, or through onError. Back
 * press returns the host to the second booking step.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.drm.DispatchRunnable;
import app.drm.DrmHelper;
import app.sharehistory.FormTouchListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HuyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTiemChung;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class VaccineScheduleFragment extends BaseFragment implements ScheduleView,
        AppointmentAdapter.AppointmentActionListener, BaseActivity.BackPressedListener {

    public static final int DEFAULT_INT = 0;

    public final HuyTiemVaccineParam cancelParams = new HuyTiemVaccineParam();

    public AppointmentAdapter adapter;
    /**
     * Formats the range shown in the input, using the same pattern that toApiDate parses.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public VaccineRegistrationPresenter viewModel;
    public VaccineRegistrationActivity host;

    public LinearLayout emptyView;
    public ImageButton searchButton;
    public ListView listView;

    public MaterialEditText dateRangeInput;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewReady() {
        // The activity must be a VaccineRegistrationActivity; touches on the date field go to a
        // FormTouchListener built with this fragment.
        if (activity != null) {
            host = (VaccineRegistrationActivity) activity;
            viewModel = host.presenter;
        }

        adapter = new AppointmentAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);

        this.dateRangeInput.setOnTouchListener(new FormTouchListener(this, 4));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fills viewModel from host when onViewReady did not set it.
        if (viewModel == null) {
            viewModel = host.presenter;
        }
        // The range starts exactly three years before now and ends now; each resume overwrites any
        // range typed before, so this fetch always covers the default range.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -3);
        Date minDate = c.getTime();
        c = Calendar.getInstance();
        Date maxDate = c.getTime();

        dateRangeInput.setText(dateFormat.format(minDate) + " - " + dateFormat.format(maxDate));

        if (dateRangeInput.getEditableText().toString() != null && !DrmHelper.isTextEmpty(dateRangeInput)) {

            // Splitting on "-" separates the two ends because dd/MM/yyyy contains no hyphen; the
            // text must hold one hyphen, or dates[1] is out of range.
            String[] dates = dateRangeInput.getEditableText().toString().split("-");
            String startDate = dates[0].trim();
            String endDate = dates[1].trim();

            startDate = toApiDate(startDate);
            endDate = toApiDate(endDate);

            // The fetch starts before the loader is shown; the screen expects the result through
            // showSchedules or onError.
            viewModel.fetchVaccinations(startDate, endDate);
            var message = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(listView, message);
        }
    }

    @Override
    public void requestData() {
        if (dateRangeInput.getEditableText().toString() != null && !DrmHelper.isTextEmpty(dateRangeInput)) {
            String[] dates = dateRangeInput.getEditableText().toString().split("-");
            String startDate = dates[0].trim();
            String endDate = dates[1].trim();

            startDate = toApiDate(startDate);
            endDate = toApiDate(endDate);

            // Unlike onResume, this shows the loader with no target view and before the fetch.
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            viewModel.fetchVaccinations(startDate, endDate);
        }
    }

    @Override
    public void showSchedules(ArrayList<LichTiemChung> response) {
        // The loader state is reset first; a null or empty response shows the empty view and hides
        // the list.
        setLoaderState2(1, listView);
        if (response != null && response.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Hands the schedules and this fragment to a DispatchRunnable run on the UI thread.
            activity.runOnUiThread(new DispatchRunnable(4, this, response));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dd/MM/yyyy to yyyy-MM-dd in the default locale; for example, day 5 of month 3 comes
     * out ending in -03-05. Text that cannot be parsed yields the empty string, which is then
     * passed on as a range end.
     */
    public String toApiDate(String date) {
        String output = "";

        DateFormat firstFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        DateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date convertDate;

        try {
            convertDate = firstFormat.parse(date);
            Objects.requireNonNull(convertDate);
            output = apiFormat.format(convertDate);
        } catch (ParseException e) {
            // an unparsable date yields an empty string
        }

        return output;
    }

    @Override
    public void onError(Constants.NetworkError e) {
        setLoaderState2(2, listView);
        // Marks the list's loader with state 2 first, then hands the error to the shared handler.
        handleNetworkError2(e, false);
    }

    @Override
    public void onBackPressed() {
        host.currentPage = host.bookingStep2Page;
        host.showCurrentPage();
    }
}
