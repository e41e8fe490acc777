/*
 * Writes an edited reminder time back into the list. After each change to a row's time field, text
 * of exactly two digits, ':' and two digits is split into hour and minute. These are stored on the
 * ThoiGianNhacThuoc at the holder's adapter position; any other text shows a format toast.
 */
package app.reminder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;

public final class TimeTextWatcher implements TextWatcher {
    public final ReminderTimeAdapter.TimeViewHolder holder;

    public TimeTextWatcher(ReminderTimeAdapter.TimeViewHolder holder) {
        this.holder = holder;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public void afterTextChanged(Editable s) {
        ReminderTimeAdapter.TimeViewHolder.TimeItemListener listener = holder.listener;
        // If the holder is not bound, this is NO_POSITION (-1), and the list lookups below would
        // throw.
        int pos = holder.getAdapterPosition();
        // The listener must be a MedicineReminderFragment, because its scheduleTimeAdapter and
        // context are used. The discarded getClass() throws NullPointerException if the listener
        // is null.
        MedicineReminderFragment fragment = (MedicineReminderFragment) listener;
        fragment.getClass();

        // For example, "08:30" matches, while "8:30" or an empty text gives the toast.
        if (s.toString().matches("\\d{2}:\\d{2}")) {
            String[] split = s.toString().split(":");
            String gioText = split[0];
            String phutText = split[1];
            ((ThoiGianNhacThuoc) fragment.scheduleTimeAdapter.getTimes().get(pos)).setGio(gioText);
            ((ThoiGianNhacThuoc) fragment.scheduleTimeAdapter.getTimes().get(pos)).setPhut(phutText);
        } else {
            Context ctx = fragment.context;
            Toast.makeText(ctx, ctx.getString(R.string.thong_bao_sai_dinh_dang_gio), Toast.LENGTH_LONG).show();
        }
    }
}
