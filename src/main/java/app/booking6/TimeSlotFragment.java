/*
 * Shows a calendar and a grid of free time slots for the exam being registered. onViewReady takes
 * the presenter from the hosting RegistrationActivity, installs an empty adapter, selects today
 * and asks the presenter for slots using the hospital, date, clinic and doctor stored in
 * examParam. Results come back through showSlots or showError, and both reset the chosen slot.
 * Grid clicks go through ItemClickListener kind 0 into slotAdapter.selectedIndex, and date changes
 * go through a CompositeCallback that shares this screen's Calendar and DateFormat.
 */
package app.booking6;

import android.annotation.SuppressLint;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.FactoryDispatcher;
import app.data.calls.CompositeCallback;
import app.dialog2.DialogUtils;
import app.iot.ResultCallback;

/**
 * @noinspection NonConstantResourceId
 */
@SuppressLint("NonConstantResourceId")
public class TimeSlotFragment
        extends BaseFragment
        implements TimeSlotView, ClinicTimeAdapter.TimeSlotListener,
                   BaseActivity.BackPressedListener
{

    public static final int DEFAULT_MODE = 0;
    public MaterialCalendarView calendar;
    public ClinicTimeAdapter slotAdapter;
    public GridView slotGrid;
    public TextView emptySlotsText;
    @SuppressWarnings("NotNullFieldNotInitialized")
    public String selectedDate;
    /**
     * Reset to null by showSlots and showError, so a slot from an earlier load cannot be saved for
     * a new date.
     */
    public GioKham selectedSlot;

    public RegistrationPresenter presenter;

    @Override
    public final void onViewReady() {
        FragmentActivity activity = this.activity;
        if (activity != null) {
            // The host must be a RegistrationActivity or this cast throws ClassCastException.
            presenter = ((RegistrationActivity) activity).controller;
        }
        // Starts empty; showSlots fills the adapter's own list in place.
        slotAdapter = new ClinicTimeAdapter(context, new ArrayList<>(), this);
        slotGrid.setAdapter(slotAdapter);
        slotGrid.setOnItemClickListener(new ItemClickListener(this, 0));
        Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Formatted in the default locale; the calendar widget is set to today as well, so both
        // start on the same day.
        this.selectedDate = dateFormat.format(calendar.getTime());
        this.calendar.setSelectedDate(CalendarDay.today());
        this.calendar.setTileHeightDp(38);
        this.calendar.setOnDateChangedListener(new CompositeCallback(this, calendar, dateFormat));
        this.showLoader2(null, "đang tải dữ liệu...");
        // The request carries the hospital code, the selected date, the clinic code and the doctor
        // code.
        this.presenter.loadTimeSlots(
                this.presenter.examParam.getMaBenhVienHis(),
                this.selectedDate,
                this.presenter.examParam.getMaPhongKham(),
                this.presenter.examParam.getMaBacSi()
        );
    }

    @SuppressLint("SetTextI18n")
    public final void showSlots(ArrayList<GioKham> arrayList) {
        // Loader state 1 is used on success and state 2 on error.
        setLoaderState2(1, null);
        selectedSlot = null;
        // The label is followed by the slot count, so 5 slots show the label, a space and 5.
        emptySlotsText.setText(getText(R.string.so_cho_con_trong) + " " + arrayList.size());
        ClinicTimeAdapter adapter = slotAdapter;
        // -1 clears any highlighted cell before the new slots are shown.
        adapter.selectedIndex = -1;
        adapter.slots.clear();
        adapter.slots.addAll(arrayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        // Reached through RegistrationActivity.onBackPressed when this fragment is visible; the
        // dialog's ResultCallback is built from this fragment and 7.
        DialogUtils.showCloseConfirmDialog(this.context,"Thông báo","Thông tin chưa được lưu, bạn có muốn thoát?", new ResultCallback(this,7));
    }

    @SuppressLint("SetTextI18n")
    public final void showError(Constants.NetworkError networkError) {
        setLoaderState2(2, null);
        selectedSlot = null;
        // On error the count shows 0 and the grid is emptied, matching the empty adapter.
        emptySlotsText.setText(getText(R.string.so_cho_con_trong) + " 0");
        slotAdapter.clear();
        slotAdapter.notifyDataSetChanged();
        // A null error clears the screen but shows no message.
        if (networkError == null) return;
        // OTHER shows its text as a long toast; every other error kind opens the network error
        // dialog.
        if (networkError == Constants.NetworkError.OTHER) {
            Toast.makeText(this.getContext(), networkError.getValue(), Toast.LENGTH_LONG).show();
        }
        else {
            DialogUtils.showNetworkErrorDialog(this.context,networkError.getValue(), new FactoryDispatcher(29));
        }
    }
}
