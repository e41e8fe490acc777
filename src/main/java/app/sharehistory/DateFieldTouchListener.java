package app.sharehistory;

import android.view.MotionEvent;
import android.view.View;

import com.briveren.it3.ralvaza.R;

import java.util.Calendar;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment2;
import app.dialog2.DialogUtils;

/**
 * DateFieldTouchListener — Listener gắn vào ô nhập của fragment.
 * Khi người dùng nhấc tay khỏi ô, thực hiện hành động tương ứng với kind.
 */
public final class DateFieldTouchListener implements View.OnTouchListener {
    public final int kind;
    public final BaseFragment owner;

    /**
     * kind 0 requires a ChiaSeHistoryFragment owner. Any other kind casts the owner to
     * AppointmentFormFragment2, and a mismatch throws on the first touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                // Ô chọn ngày kết thúc trong form tìm kiếm lịch sử chia sẻ (ChiaSeHistoryFragment)
                ChiaSeHistoryFragment historyFragment = (ChiaSeHistoryFragment) owner;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The picker writes into toDateField and calls back the fragment as
                    // DateSelectCallback, whose onDateSelected reloads the list.
                    DialogUtils.showDatePickerWithCallback(
                            historyFragment.context,
                            historyFragment.toDateField,
                            Calendar.getInstance(),
                            historyFragment.getString(R.string.khambenh_chonngay),
                            historyFragment
                    );
                }
                // Returning false leaves the event unconsumed, so the field keeps its default
                // touch handling.
                return false;

            default:
                // AppointmentFormFragment2
                AppointmentFormFragment2 appointmentFragment2 = (AppointmentFormFragment2) owner;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    appointmentFragment2.proceedToDoctorStep();
                }
                return false;
        }
    }

    public DateFieldTouchListener(BaseFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.owner = fragment;
    }
}
