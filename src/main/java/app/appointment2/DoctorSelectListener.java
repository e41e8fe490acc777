/*
 * Switches the form to doctor mode when a doctor is picked: the room and time slot choices are
 * cleared and the time slot spinner locked, the extra info block is hidden, and the date field
 * gets a date with a time of day.
 */
package app.appointment2;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import java.util.Calendar;

import app.dialog2.FormatUtils;

public final class DoctorSelectListener implements AdapterView.OnItemSelectedListener {
    public final AppointmentRegisterFragment fragment;

    public DoctorSelectListener(AppointmentRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog selectedCatalog = (Catalog) parent.getItemAtPosition(position);
        if (selectedCatalog != null) {
            fragment.selectedDoctor = selectedCatalog;
            fragment.doctorSpinner.setErrorText(null);

            fragment.roomSpinner.setErrorText(null);
            // Dropping the room keeps room and doctor mutually exclusive; RoomSelectListener does
            // the same to the doctor.
            fragment.roomSpinner.setSelection(-1);
            fragment.selectedRoom = null;

            fragment.timeSlotSpinner.setEnabled(false);
            fragment.timeSlotSpinner.setClickable(false);
            fragment.timeSlotSpinner.setSelection(-1);

            fragment.selectedTimeSlot = null;
            fragment.extraInfoLayout.setVisibility(View.GONE);

            if (!FormatUtils.isNullOrEmpty(fragment.appointment.getTHOIGIAN_HEN())) {
                // The first 16 characters keep "dd/MM/yyyy HH:mm" and drop the seconds; a stored
                // time shorter than 16 characters would make substring throw.
                fragment.dateInput.setText(fragment.appointment.getTHOIGIAN_HEN().substring(0, 16));
            } else {
                // With no stored time the field shows now plus three hours, e.g. picked at 22:00
                // it shows 01:00 of the next day.
                Calendar timeHena = Calendar.getInstance();
                timeHena.add(Calendar.HOUR, 3);
                fragment.dateInput.setText(fragment.dateTimeFormat.format(timeHena.getTime()));
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
