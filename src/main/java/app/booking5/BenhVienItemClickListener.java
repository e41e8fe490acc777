/*
 * Item-click handler that marks the tapped row of the host fragment's time-slot adapter as
 * selected, by storing its position and redrawing the list.
 */
package app.booking5;

import android.view.View;
import android.widget.AdapterView;

import app.booking3.TimeSlotAdapter;

public final class BenhVienItemClickListener implements AdapterView.OnItemClickListener {
    private final BookingTimeBaseFragment host;

    public BenhVienItemClickListener(BookingTimeBaseFragment parent) {
        host = parent;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TimeSlotAdapter timeSlotAdapter = host.timeSlotAdapter;
        timeSlotAdapter.selectedIndex = position;
        timeSlotAdapter.notifyDataSetChanged();
    }
}
