/*
 * Switches the form to room mode when a room is picked: it clears the doctor, shows the extra info
 * block and fills a date, then requests the room's time slots if the date passes the fragment's
 * check.
 */
package app.appointment2;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import java.util.Calendar;
import java.util.Date;

import app.dialog2.FormatUtils;

public final class RoomSelectListener implements AdapterView.OnItemSelectedListener {
    public final AppointmentRegisterFragment fragment;

    public RoomSelectListener(AppointmentRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog selectedCatalog = (Catalog) parent.getItemAtPosition(position);
        if (selectedCatalog != null) {
            fragment.selectedRoom = selectedCatalog;
            fragment.roomSpinner.setErrorText(null);
            fragment.doctorSpinner.setErrorText(null);
            fragment.doctorSpinner.setSelection(-1);
            fragment.selectedDoctor = null;
            fragment.extraInfoLayout.setVisibility(View.VISIBLE);

            if (!FormatUtils.isNullOrEmpty(fragment.appointment.getTHOIGIAN_HEN())) {
                // Only the first 10 characters, the dd/MM/yyyy part, are kept.
                fragment.dateInput.setText(fragment.appointment.getTHOIGIAN_HEN().substring(0, 10));
            } else {
                Date date = Calendar.getInstance().getTime();
                fragment.dateInput.setText(fragment.dateFormat.format(date));
            }
        }
        // Runs after the date is set so the check sees it, and also for a null item; validateDate
        // returns true once the text parses, even when it marks a past date.
        if (fragment.validateDate()) {
            fragment.requestTimeSlots();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
