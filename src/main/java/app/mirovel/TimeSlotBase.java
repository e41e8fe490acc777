/*
 * Lets the user pick a day and a time slot for the booking. On view ready it takes the presenter
 * from the host activity, sets up the slot grid and a calendar limited to today onward (and to
 * presenter.maxDate when set), then requests today's slots; DateChangeListener repeats the request
 * for each picked day. showTimeSlots and showError both stop the loader, reset the grid and update
 * the free-places text. Tapping a slot records it in selectedSlot for the save step.
 */
package app.mirovel;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking3.TimeSlotAdapter;
import app.booking6.ItemClickListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class TimeSlotBase extends BaseFragment implements TimeSlotView, TimeSlotAdapter.TimeSlotSelectListener, BaseActivity.BackPressedListener {

    public CalendarView calendarView;
    public GridView slotGrid;
    public Button saveButton;
    public TimeSlotAdapter adapter;
    public TextView emptySlotsText;
    /**
     * Picked day as yyyy-MM-dd text, used for the slot request and for the saved appointment time.
     */
    public String selectedDate;
    /**
     * Null until a slot is tapped and reset to null on every new slot list, so a choice from an
     * earlier list cannot be saved.
     */
    public GioKham selectedSlot;
    public BookingPresenter presenter;
    public CovidRegistrationActivity host;
    public final static int INITIAL_VALUE = 0;

    @Override
    @SuppressLint("SetTextI18n")
    public final void showTimeSlots(ArrayList<GioKham> slots) {
        setLoaderState2(1, saveButton);
        selectedSlot = null;
        // slots must not be null; the label is followed by a space and the count, so 3 slots shows
        // the label then 3.
        emptySlotsText.setText(getText(R.string.so_cho_con_trong) + " " + slots.size());
        // -1 clears the highlight so no row looks selected in the new list.
        adapter.selectedIndex = -1;
        adapter.replaceTimeSlots(slots);
    }

    @Override
    public final void onViewReady() {
        host = (CovidRegistrationActivity) getActivity();
        if (host != null) {
            presenter = host.registrationModel;
        }

        adapter = new TimeSlotAdapter(context, new ArrayList<GioKham>(), this);
        slotGrid.setAdapter(adapter);
        slotGrid.setOnItemClickListener(new ItemClickListener(this, 2));

        final Calendar calendar = Calendar.getInstance();
        // The same Calendar and format go to DateChangeListener, so later picks are formatted the
        // same way.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        selectedDate = dateFormat.format(calendar.getTime());
        calendarView.setDate(calendar.getTimeInMillis());

        if (presenter.maxDate != 0)
            calendarView.setMaxDate(presenter.maxDate);

        // Ten seconds before now keeps the minimum earlier than the date set just above, so today
        // stays selectable.
        calendarView.setMinDate(new Date().getTime() - 10000);
        calendarView.setOnDateChangeListener(new DateChangeListener(this, calendar, dateFormat));

        showLoader2(null, "đang tải dữ liệu...");
        presenter.loadTimeSlots(presenter.param.getIdBenhVien(), selectedDate, presenter.param.getIdPhongKham(), presenter.param.getIdBacSy());
    }

    @Override
    public final void onTimeSlotSelected(GioKham slot, int selectedIndex) {
        // Taps before the adapter exists are ignored, leaving selectedSlot unchanged.
        if (adapter != null) {
            adapter.selectedIndex = selectedIndex;
            adapter.notifyDataSetChanged();
            selectedSlot = slot;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and presenter must already be set when it
        // does.
        presenter.loadDoctors(presenter.param.getIdBenhVien(), presenter.param.getIdPhong());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void showError(Constants.NetworkError error) {
        emptySlotsText.setText(getText(R.string.so_cho_con_trong) + " 0");
        adapter.clear();
        adapter.notifyDataSetChanged();
        setLoaderState2(2, saveButton);
        // A null error only resets the screen; otherwise handleNetworkError2 also reports it.
        if (error == null) {
            return;
        }

        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        host.currentIndex = host.step2Index;
        host.showCurrentFragment();
    }
}
