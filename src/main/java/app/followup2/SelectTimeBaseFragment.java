/*
 * Lets the user pick a day and a time slot for a follow-up booking. onViewReady requests slots for
 * today, and again on every calendar change, through presenter.createFollowUp with the clinic id,
 * the chosen yyyy-MM-dd date, the clinic code and the doctor code from appointmentParam. Results
 * come back through showTimeSlots or showError. Picking a cell records and highlights the slot,
 * and each new slot list clears the pick. appointmentParam and presenter must be set before
 * onViewReady, which uses both without checks.
 */
package app.followup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.TextView;


import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking3.AdapterItemClickListener;
import app.booking3.TimeSlotAdapter;
import app.dialog2.DialogUtils;

@SuppressLint("NonConstantResourceId")
public class SelectTimeBaseFragment extends BaseFragment implements FollowUpListView, BaseActivity.BackPressedListener, TimeSlotAdapter.TimeSlotSelectListener {
    public static final int DEFAULT_MODE = 0;

    public FollowUpView presenter;

    public TimeSlotAdapter adapter;

    public TextView slotsCountText;
    public GridView timeGrid;
    public CalendarView calendarView;

    /**
     * Appointment being rebooked. It supplies the ids sent with each slot request and is handed
     * back when leaving the screen.
     */
    public LichTaiKhamParam appointmentParam;

    /**
     * Booking being built; onViewReady creates an empty one when none was passed in.
     */
    public DatLichTaiKhamParam bookingParam;

    /**
     * Current pick: null until a slot is chosen, and null again after each new slot list.
     */
    public GioKham selectedSlot;
    /**
     * Day in yyyy-MM-dd form, the same text sent to the presenter and later placed before the slot
     * time.
     */
    public String selectedDate;


    @Override
    public final void onViewReady() {
        if (bookingParam == null) bookingParam = new DatLichTaiKhamParam();
        adapter = new TimeSlotAdapter(context, new ArrayList<>(), this);
        timeGrid.setAdapter(adapter);
        timeGrid.setOnItemClickListener(new AdapterItemClickListener(this, 1));
        // Hide the soft keyboard if a view currently has focus
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        // The same Calendar is reused by the change listener, which overwrites only its date
        // fields.
        Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        selectedDate = sdf.format(calendar.getTime());
        calendarView.setDate(calendar.getTimeInMillis());
        // The minimum sits 10 seconds before now, so today stays selectable.
        calendarView.setMinDate(new Date().getTime() - 10000);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            selectedDate = (sdf.format(calendar.getTime()));
            int idPhongKham = appointmentParam.getIdBenhvien();
            String ngay_kham = selectedDate;
            String code_phongkham = appointmentParam.getMaPhongkham();
            String code_bacsi = appointmentParam.getMaBacsy();
            showLoader2(calendarView, "đang tải dữ liệu...");
            // Every day change sends a new request; the earlier slots stay shown until
            // showTimeSlots or showError replaces them.
            presenter.createFollowUp(String.valueOf(idPhongKham), ngay_kham, code_phongkham, code_bacsi);
        });
        showLoader2(calendarView, "đang tải dữ liệu...");
        presenter.createFollowUp(String.valueOf(appointmentParam.getIdBenhvien()), selectedDate, appointmentParam.getMaPhongkham(), appointmentParam.getMaBacsy());
    }

    @Override
    public final void onTimeSlotSelected(GioKham slot, int position) {
        // The index drives the highlight in the adapter, and the slot object is kept for building
        // the booking.
        if (adapter != null) {
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
            selectedSlot = slot;
        }
    }

    @Override
    public final void onBackPressed() {
        // Leaving asks for confirmation, then returns to fragment 1 with both params, so the
        // partly filled booking is handed back.
        DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", () -> ((FollowUpActivity) activity).openFragment(1, appointmentParam, bookingParam));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void showTimeSlots(ArrayList<GioKham> slots) {
        // A new list invalidates the previous pick. Index -1 clears the highlight, and the count
        // shows the list size, so 4 slots ends the label with " 4".
        setLoaderState2(1, calendarView);
        selectedSlot = null;
        slotsCountText.setText(getText(R.string.so_cho_con_trong) + " " + slots.size());
        adapter.selectedIndex = -1;
        adapter.replaceTimeSlots(slots);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void showError(Constants.NetworkError error) {
        // On failure the grid is emptied and the count set to 0, so no slot from an earlier day
        // stays visible in the grid.
        slotsCountText.setText(getText(R.string.so_cho_con_trong) + " " + "0");
        adapter.clear();
        adapter.notifyDataSetChanged();
        setLoaderState2(2, calendarView);
        handleNetworkError2(error, false);
    }

    @Override
    public final boolean isAttached() {
        return this.isAdded();
    }

    @Override
    public final void onResult(FollowUpView result) {
        this.presenter = (FollowUpView) result;
    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void setSubmitting(boolean toggle) {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void showFollowUps(ArrayList<LichTaiKhamParam> list) {
        setLoaderState2(1, calendarView);
    }

    @Override
    public final void showDoctors(ArrayList<BacSi> data) {

    }
}
