/*
 * Drives the date-and-time step of the exam registration flow. onViewReady takes the presenter
 * from RegisterExamActivity, attaches a TimeSlotAdapter to the grid, starts a load for the offline
 * hospital when one is set, and decorates the calendar with AllDaysDecorator. When booking params
 * arrive through onBookingParam, the allowed dates are parsed into calendar days, the first one
 * becomes selected, and slots for it are requested through saveProfile. The slots or an error come
 * back through onTimeSlotsLoaded or onTimeSlotsError, while selectedDate and selectedSlot hold the
 * user's current choice between these callbacks.
 */
package app.booking3;

import android.content.Context;
import android.annotation.SuppressLint;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callback2.DoctorListLoader;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.iot.ResultCallback;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

@SuppressLint({"NonConstantResourceId"})
public class AppointmentTimeFragment extends BaseFragment implements TimeSlotView, TimeSlotAdapter.TimeSlotSelectListener, BaseActivity.BackPressedListener {
    public static final int NO_VALUE = 0;

    public String selectedDate;

    public TimeSlotAdapter timeAdapter;

    public GioKham selectedSlot;

    public MaterialCalendarView calendarView;

    public RegisterExamPresenter presenter;

    public GridView timeGrid;

    public TextView countText;

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity activity = this.activity;
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && activity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public final void onBookingParam(ThoiGianDatLichParam param) {
        // The tile height is set before the size check, so it applies even when no dates are
        // offered.
        this.calendarView.setTileHeightDp(38);
        // With an empty date list nothing else changes: no selection, no loader and no slot
        // request.
        if (param.getNgayDatLichCSYT().size() > 0) {
            int year;
            ArrayList<String> dateList = param.getNgayDatLichCSYT();
            ArrayList selectedDays = new ArrayList();

            // Dates arrive as dd/MM/yyyy
            for (String dateStr : dateList) {
                // Fixed offsets read the day from characters 0-1, the month from 3-4 and the year
                // from 6-9, so each string needs two-digit day and month and at least ten
                // characters, or substring or parseInt throws.
                int day = Integer.parseInt(dateStr.substring(0, 2));
                int month = Integer.parseInt(dateStr.substring(3, 5));
                year = Integer.parseInt(dateStr.substring(6, 10));
                CalendarDay current = new CalendarDay(year, month, day);
                selectedDays.add(current);
            }

            // The first entry in the list, not the earliest date, becomes both the selected day
            // and the page the calendar shows.
            this.calendarView.setSelectedDate((CalendarDay) selectedDays.get(0));
            this.calendarView.setCurrentDate((CalendarDay) selectedDays.get(0));
            this.calendarView.a(new AppointmentTimeFragment.SelectedDaysDecorator(selectedDays));
            this.showLoader2(null, "đang tải dữ liệu...");
            this.selectedDate = FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", param.getNgayDatLichCSYT().get(0));
            // The slot request is sent only when the presenter holds offline params with a
            // hospital id; that id goes as a string together with the clinic and doctor ids from
            // the same params.
            if (this.presenter.getOfflineParam() != null && this.presenter.getOfflineParam().getIdBenhVien() != null) {
                this.presenter.saveProfile(this.presenter.getOfflineParam().getIdBenhVien().toString(), this.selectedDate, this.presenter.getOfflineParam().getIdPhongKham(), this.presenter.getOfflineParam().getIdBacSy());
            }
        }

    }

    @Override
    public final void onBackPressed() {
        final AppointmentTimeFragment fragment = this;
        // Leaving asks for confirmation first; the ResultCallback of kind 5 bound to this fragment
        // receives the dialog's answer.
        ResultCallback tmp = new ResultCallback(fragment, 5);
        DialogUtils.showCloseConfirmDialog(fragment.context, "Thông báo",
                "Thông tin chưa được lưu, bạn có muốn thoát?", tmp);
    }

    @Override
    public final void onViewReady() {
        AppointmentTimeFragment view = this;
        FragmentActivity activity = view.activity;
        if (activity != null) {
            view.presenter = ((RegisterExamActivity) activity).presenter;
        }
        // The adapter starts empty and is built before the click listener, whose kind 0 reads
        // timeAdapter from this fragment on every click.
        view.timeAdapter = new TimeSlotAdapter(view.context, new ArrayList(), view);
        view.timeGrid.setAdapter(view.timeAdapter);
        view.timeGrid.setOnItemClickListener(new AdapterItemClickListener(view, 0));
        if (view.presenter.getOfflineParam() != null && view.presenter.getOfflineParam().getIdBenhVien() != null) {
            view.showLoader2(null, "đang tải dữ liệu...");
            view.presenter.showNameError(view.presenter.getOfflineParam().getIdBenhVien().toString());
        }

        Calendar calendar = Calendar.getInstance();
        @SuppressLint({"SimpleDateFormat"}) final SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // selectedDate starts as today in yyyy-MM-dd; the same Calendar and formatter are handed
        // to the date-change listener.
        view.selectedDate = dtFormat.format(calendar.getTime());
        view.calendarView.a(new AppointmentTimeFragment.AllDaysDecorator());
        view.calendarView.setTileHeightDp(38);
        view.calendarView.setOnDateChangedListener(new DoctorListLoader(view, calendar, dtFormat));
    }

    @Override
    public final void onTimeSlotSelected(GioKham timeSlot, int position) {
        // A tap that arrives before onViewReady has built the adapter is ignored, and selectedSlot
        // keeps its old value.
        if (this.timeAdapter != null) {
            this.timeAdapter.selectedIndex = position;
            this.timeAdapter.notifyDataSetChanged();
            this.selectedSlot = timeSlot;
        }

    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onTimeSlotsLoaded(ArrayList<GioKham> timeSlotList) {
        this.setLoaderState2(1, null);
        // The previous choice is cleared and selectedIndex is set to -1, which no list position
        // takes, so no slot looks chosen after the list is replaced; the count label shows the new
        // list size.
        this.selectedSlot = null;
        this.countText.setText(this.getText(R.string.so_cho_con_trong) + " " + timeSlotList.size());
        this.timeAdapter.selectedIndex = -1;
        this.timeAdapter.replaceTimeSlots(timeSlotList);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onTimeSlotsError(Constants.NetworkError type) {
        this.setLoaderState2(2, null);
        this.selectedSlot = null;
        // On failure the count reads 0 and the list is emptied; a null type skips the
        // network-error handling but still clears everything.
        this.countText.setText(this.getText(R.string.so_cho_con_trong) + " 0");
        this.timeAdapter.clear();
        this.timeAdapter.notifyDataSetChanged();
        if (type != null) {
            this.handleNetworkError2(type, false);
        }

    }

    // Disables every day of the calendar
    public static final class AllDaysDecorator implements DayViewDecorator {
        @Override
        public final boolean shouldDecorate(CalendarDay day) {
            return true;
        }

        @Override
        public final void decorate(DayViewFacade view) {
            view.disabled = true;
            view.decorated = true;
        }
    }

    // Enables only the given days
    public static final class SelectedDaysDecorator implements DayViewDecorator {
        public final HashSet<CalendarDay> selectedDays;

        @Override
        public final boolean shouldDecorate(CalendarDay day) {
            // Lookup relies on CalendarDay equality in a HashSet, so duplicate input dates
            // collapse into one entry.
            return this.selectedDays.contains(day);
        }

        public SelectedDaysDecorator(ArrayList selectedDays) {
            this.selectedDays = new HashSet<>(selectedDays);
        }

        @Override
        public final void decorate(DayViewFacade view) {
            view.disabled = false;
            view.decorated = true;
        }
    }
}
