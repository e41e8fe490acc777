/*
 * Shows the reminder times in a RecyclerView. Each ThoiGianNhacThuoc appears as hour:minute in a
 * MaterialEditText that cannot take focus. A tap goes to ClickHandler type 0, and text changes go
 * through TimeTextWatcher back into the same list. times may stay null until getTimes creates it;
 * AddReminderFragment appends to it directly and then calls notifyDataSetChanged.
 */
package app.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;

import java.util.ArrayList;

import app.dialog2.FormatUtils;

public final class ReminderTimeAdapter extends RecyclerView.Adapter {
    public final TimeViewHolder.TimeItemListener listener;
    public final Context context;
    public ArrayList<ThoiGianNhacThuoc> times;

    public ReminderTimeAdapter(Context context, ArrayList<ThoiGianNhacThuoc> times, TimeViewHolder.ItemClickListener clickListener,
                          TimeViewHolder.TimeItemListener listener) {
        this.context = context;
        this.times = times;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return times != null ? times.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_thoi_gian_bao, parent, false);
        // Replaces the inflated view's layout params so each row fills the width and wraps its
        // height.
        RecyclerView.LayoutParams layoutParams =
                new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // Every holder gets the same listener, which TimeTextWatcher casts to
        // MedicineReminderFragment.
        return new TimeViewHolder(view, context, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeViewHolder viewHolder = (TimeViewHolder) holder;
        ThoiGianNhacThuoc data = times.get(position);
        String input = data.getGio() + ":" + data.getPhut();
        // Setting the text fires the holder's TimeTextWatcher, which writes the value back into
        // the item at this holder's position.
        viewHolder.timeField.setText(FormatUtils.convertDateFormat("HH:mm","HH:mm",input));
        try {
            // A new ClickHandler is made on each bind, so a recycled holder's click acts on its
            // current item.
            viewHolder.timeField.setOnClickListener(new ClickHandler(0, viewHolder, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ArrayList<ThoiGianNhacThuoc> getTimes() {
        // The new list is stored in times before it is returned, so callers can add to the result
        // and the adapter sees it.
        return times != null ? times : (times = new ArrayList<>());
    }

    public static final class TimeViewHolder extends RecyclerView.ViewHolder {
        public MaterialEditText timeField;
        public final Context context;
        public final TimeItemListener listener;

        public TimeViewHolder(View v, Context context, TimeItemListener listener) {
            super(v);
            this.context = context;
            this.listener = listener;
            MaterialEditText timeEdit = v.findViewById(R.id.edtThoiGian);
            this.timeField = timeEdit;
            // Not focusable, so the time cannot be typed; changes arrive through the picker opened
            // by ClickHandler.
            timeEdit.setFocusable(false);
            this.timeField.addTextChangedListener(new TimeTextWatcher(this));
        }

        public interface ItemClickListener {
        }

        public interface TimeItemListener {
        }

    }
}
