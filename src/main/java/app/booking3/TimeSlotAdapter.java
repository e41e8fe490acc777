/*
 * A grid adapter for exam time slots, showing each slot as a button labeled with its time. The
 * slot at selectedIndex shows a check icon and the selected background, and every other slot shows
 * the plain background. Button clicks go to a LocationClickHandler built with the position, code
 * 4, this adapter and the slot. replaceTimeSlots refills the backing list in place and redraws the
 * grid.
 */
package app.booking3;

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

public final class TimeSlotAdapter extends ArrayAdapter {

	public Context context;
	public ArrayList<GioKham> timeSlots;
	public TimeSlotSelectListener listener;
	/**
	 * -1 matches no position, so nothing is highlighted; this file never changes it.
	 */
	public int selectedIndex = -1;

	public TimeSlotAdapter(Context context, ArrayList<GioKham> timeList, TimeSlotSelectListener listener) {
		super(context, R.layout.gridview_giokham_item, timeList);
		this.context = context;
		this.timeSlots = timeList;
		this.listener = listener;
	}

	public final void replaceTimeSlots(ArrayList<GioKham> timeList) {
		// timeSlots is the same list handed to the ArrayAdapter constructor, so editing it in
		// place keeps both in step; a null argument leaves the grid empty.
		this.timeSlots.clear();
		if (timeList != null) {
			this.timeSlots.addAll(timeList);
		}

		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.timeSlots.size();
	}

	@Override
	public final Object getItem(int position) {
		return (GioKham) this.timeSlots.get(position);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		GioKham timeKham = this.timeSlots.get(position);
		if (null != inflater) {
			// convertView is not reused and a new item view is inflated on every call; if no
			// inflater is found, the given convertView is returned unchanged.
			convertView = inflater.inflate(R.layout.gridview_giokham_item, parent, false);
			Button timeButton = convertView.findViewById(R.id.btnGioKham);
			ImageView checkBox = convertView.findViewById(R.id.ivChonItem);
			timeButton.setText(timeKham.getTHOIGIANKHAM());
			timeButton.setOnClickListener(new LocationClickHandler(position, 4, this, timeKham));
			int att;
			// For example, with selectedIndex 2 only the third button gets the check icon and the
			// selected background.
			if (position == this.selectedIndex) {
				checkBox.setVisibility(View.VISIBLE);
				att = R.drawable.custom_button_selected;
			} else {
				checkBox.setVisibility(View.GONE);
				att = R.drawable.custom_button_thanh_toan;
			}
			timeButton.setBackgroundResource(att);
		}
		return convertView;
	}

	public interface TimeSlotSelectListener {
		
		void onTimeSlotSelected(GioKham timeSlot, int position);
	}
}
