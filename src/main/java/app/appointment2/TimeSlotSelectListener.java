/*
 * Records the time slot picked on the fragment's time slot spinner; nothing else on the form
 * changes.
 */
package app.appointment2;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class TimeSlotSelectListener implements AdapterView.OnItemSelectedListener {
    public final AppointmentRegisterFragment fragment;

    public TimeSlotSelectListener(AppointmentRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog timeSlot = (Catalog) parent.getItemAtPosition(position);
        // A null item keeps the previous pick; selectedTimeSlot is cleared only by the other
        // listeners and the fragment's slot loader.
        if (timeSlot != null) {
            fragment.selectedTimeSlot = timeSlot;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
