/*
 * Grid adapter that shows one button per GioKham exam-time slot, labelled with its THOIGIANKHAM
 * text. The slot at selectedIndex gets a check icon and the selected background. Each button's
 * clicks go to a LocationClickHandler built with the row position, 5, this adapter and the slot.
 */
package app.booking6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;

import java.util.ArrayList;

import app.location.LocationClickHandler;

public final class ClinicTimeAdapter extends ArrayAdapter {

    public Context context;
    public ArrayList<GioKham> slots;
    /**
     * -1 matches no position, so no slot is highlighted until the value is changed.
     */
    public int selectedIndex = -1;
    public TimeSlotListener listener;

    public ClinicTimeAdapter(Context context, ArrayList<GioKham> slots, TimeSlotListener listener) {
        super(context, R.layout.gridview_giokham_item, slots);
        this.context = context;
        this.slots = slots;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public Object getItem(int i) {
        return slots.get(i);
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView. If the inflater
        // service is unavailable, the incoming convertView is returned unchanged and may be null.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GioKham item2 = (GioKham)slots.get(position);
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.gridview_giokham_item, parent, false);
            Button button = (Button)convertView.findViewById(R.id.btnGioKham);
            ImageView onItemSelectedListener = (ImageView)convertView.findViewById(R.id.ivChonItem);
            button.setText(item2.getTHOIGIANKHAM());
            button.setOnClickListener(new LocationClickHandler(position, 5, this, item2));
            // Example: with selectedIndex 2, only the third button shows ivChonItem and
            // custom_button_selected. Every other row hides the icon with GONE and uses
            // custom_button_thanh_toan.
            if (position == this.selectedIndex) {
                onItemSelectedListener.setVisibility(View.VISIBLE);
                button.setBackgroundResource(R.drawable.custom_button_selected);
            } else {
                onItemSelectedListener.setVisibility(View.GONE);
                button.setBackgroundResource(R.drawable.custom_button_thanh_toan);
            }
        }

        return convertView;
    }

    
    public interface TimeSlotListener {
       
    }
}
