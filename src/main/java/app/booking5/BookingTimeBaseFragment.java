/*
 * Runs the booking time-selection screen. When the view is ready it takes the presenter from the
 * hosting BookingActivity, sets up the time slot grid and calendar, and asks for the booking time
 * limits of the hospital in registrationParam. The reply reaches showBookingTime, which marks the
 * listed dates, selects the first one and requests its slots. The slot reply then reaches
 * showTimeSlots, or showBookingError if it fails. A tapped slot is kept in selectedSlot, and a
 * confirmed back press reopens the booking form with the carried fields. The view fields and
 * registrationParam must be assigned before onViewReady, which dereferences them.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking3.AppointmentTimeFragment;
import app.booking3.TimeSlotAdapter;
import app.booking4.BookingActivity;
import app.callback2.DateSelectListener;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class BookingTimeBaseFragment extends BaseFragment implements BookingTimeView, TimeSlotAdapter.TimeSlotSelectListener, BaseActivity.BackPressedListener {
    public MaterialCalendarView calendarView;
    public GridView timeGrid;
    public TextView remainingSlotsText;
    /**
     * Supplies the hospital, clinic and doctor ids for both presenter requests and is handed back
     * to openBookingForm.
     */
    public DangKyKhamBenhParam registrationParam;
    /**
     * enableBlock through consultHospitals are not read here; submitBooking only passes them back
     * unchanged to openBookingForm.
     */
    public String enableBlock;
    public String bookingInterval;
    public ArrayList<File> attachedImages;
    public String consultFlow;
    public String consultSearchText;
    public ArrayList<BacSyTuVan> consultDoctors;
    public ArrayList<BenhVienTuVan> consultHospitals;
    public TimeSlotAdapter timeSlotAdapter;
    public BookingPresenter presenter;
    /**
     * Starts as today in yyyy-MM-dd form and is replaced by the first bookable date once
     * showBookingTime receives a non-empty list.
     */
    public String selectedDate;
    /**
     * A null value means no slot is picked; showTimeSlots resets it for every new list.
     */
    public GioKham selectedSlot;
    public static final int flagDefault = 0;

    @Override
    public final void onViewReady() {
        // With no activity the presenter field keeps whatever value it already had.
        FragmentActivity activity = this.activity;
        if (activity != null) {
            presenter = ((BookingActivity) activity).presenter;
        }
        //Init adapter
        timeSlotAdapter = new TimeSlotAdapter(context, new ArrayList<>(), this);
        timeGrid.setAdapter(timeSlotAdapter);

        timeGrid.setOnItemClickListener(new BenhVienItemClickListener(this));
        // The loader stays up until showBookingTime or showError changes its state.
        showLoader2(null, "đang tải dữ liệu...");
        // The answer arrives in showBookingTime on success and in showError on failure.
        presenter.loadBookingTimeLimit(registrationParam.getIdBenhVien());

        Calendar calendar = Calendar.getInstance();
        // This is the form of selectedDate until a bookable date replaces it.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        selectedDate = dateFormat.format(calendar.getTime());
        calendarView.a(new AppointmentTimeFragment.AllDaysDecorator());
        calendarView.setTileHeightDp(38);
        calendarView.setOnDateChangedListener(new DateSelectListener(this, calendar, dateFormat));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void showTimeSlots(ArrayList<GioKham> timeSlotList) {
        setLoaderState2(1, null);
        // Clearing the pick and setting selectedIndex to -1 before swapping the list keeps an old
        // index from pointing into new data; save then shows the choose-a-time toast until the
        // next tap.
        selectedSlot = null;
        // The count is just the list size, so a reply of 5 slots shows the label followed by " 5",
        // and an empty list shows " 0".
        remainingSlotsText.setText(getText(R.string.so_cho_con_trong) + " " + timeSlotList.size());
        timeSlotAdapter.selectedIndex = -1;
        timeSlotAdapter.replaceTimeSlots(timeSlotList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void showBookingTime(ThoiGianDatLichParam scheduleParam) {
        calendarView.setTileHeightDp(38);
        // A null or empty date list leaves the grid as it is and only shows zero remaining places.
        if (scheduleParam.getNgayDatLichTVTX() != null && scheduleParam.getNgayDatLichTVTX().size() > 0) {
            ArrayList<String> bookingDateList = scheduleParam.getNgayDatLichTVTX();
            ArrayList<CalendarDay> calendarDayList = new ArrayList<>();
            // Dates arrive as dd/MM/yyyy
            for (String bookingDate : bookingDateList) {
                // Parsing uses fixed character positions: 0-1 for the day, 3-4 for the month and
                // 6-9 for the year. The separators are never checked, and a string shorter than 10
                // characters throws.
                int day = Integer.parseInt(bookingDate.substring(0, 2));
                int month = Integer.parseInt(bookingDate.substring(3, 5));
                int year = Integer.parseInt(bookingDate.substring(6, 10));
                calendarDayList.add(new CalendarDay(year, month, day));
            }
            // The first listed date is both selected and shown, and it is also the date sent with
            // loadTimeSlots below.
            calendarView.setSelectedDate(calendarDayList.get(0));
            calendarView.setCurrentDate(calendarDayList.get(0));
            calendarView.a(new AppointmentTimeFragment.SelectedDaysDecorator(calendarDayList));
            //update time, remaining
            showLoader2(null, "đang tải dữ liệu...");
            // selectedDate becomes the first listed date, converted by FormatUtils, so the slot
            // request and a later save use that day instead of today.
            selectedDate = FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", scheduleParam.getNgayDatLichTVTX().get(0));
            // The reply comes back through SlotListConsumer to showTimeSlots, or to
            // showBookingError on failure.
            presenter.loadTimeSlots(registrationParam.getIdBenhVien(), selectedDate, registrationParam.getIdPhongKham(), registrationParam.getIdBacSy());
        } else {
            remainingSlotsText.setText(getText(R.string.so_cho_con_trong) + " 0");
        }
        // Loader state 1 is applied on both paths, even while loadTimeSlots is still pending.
        setLoaderState2(1, null);
    }

    @Override
    public final void onTimeSlotSelected(GioKham gioKham, int pos) {
        // A tap before onViewReady has built the adapter is ignored, and selectedSlot is left
        // unchanged.
        if (timeSlotAdapter != null) {
            timeSlotAdapter.selectedIndex = pos;
            // The redraw moves the highlight to the new position; the tapped item becomes the slot
            // used by save.
            timeSlotAdapter.notifyDataSetChanged();
            this.selectedSlot = gioKham;
        }
    }

    @Override
    public final void showError(Constants.NetworkError error) {
        // Loader state 2 is set only on this failure path, while the success paths set state 1.
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void showBookingError(Constants.NetworkError error) {
        // The grid and the count are cleared before the null check, so a null error still empties
        // the list but shows no error.
        remainingSlotsText.setText(getText(R.string.so_cho_con_trong) + " 0");
        timeSlotAdapter.clear();
        timeSlotAdapter.notifyDataSetChanged();
        if (error == null) {
            return;
        }
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        // Confirming leaves through submitBooking. Unlike the save button, it does not write the
        // selected slot into registrationParam.
        DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", () -> submitBooking(this));
    }

    public static void submitBooking(BookingTimeBaseFragment tfForm) {
        // A fragment that is no longer attached to an activity does nothing here.
        if (tfForm.getActivity() != null) {
            ((BookingActivity) tfForm.getActivity()).openBookingForm(tfForm.registrationParam, tfForm.enableBlock, tfForm.bookingInterval, tfForm.attachedImages, tfForm.consultFlow, tfForm.consultSearchText, tfForm.consultDoctors, tfForm.consultHospitals);
        }
    }
}
