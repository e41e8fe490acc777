/*
 * Applies the picked exam type to the form by its id: "1" allows only a doctor, "0" only a room,
 * and "2" either. Each case enables or locks the matching spinners and clears their selections,
 * and cases "1" and "2" also reset the date field.
 */
package app.appointment2;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import java.util.Calendar;
import java.util.Date;

public final class ExamTypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final AppointmentRegisterFragment fragment;

    public ExamTypeSelectListener(AppointmentRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog examType = (Catalog) parent.getItemAtPosition(position);
        if (examType != null) {
            fragment.selectedExamType = examType;
        }
        // selectedExamType starts as null and a null item does not set it, so without an
        // earlier non-null pick there is nothing to apply.
        if (fragment.selectedExamType == null) {
            return;
        }
        String examTypeId = fragment.selectedExamType.getId();
        // Ids other than "0", "1" and "2" only update selectedExamType; getId must not return
        // null, since a switch on a null String throws NullPointerException.
        switch (examTypeId) {
            case "1":   // chỉ chọn bác sĩ
                fragment.roomSpinner.setEnabled(false);
                fragment.roomSpinner.setClickable(false);
                fragment.roomSpinner.setErrorText(null);
                fragment.roomSpinner.setSelection(-1);

                fragment.selectedRoom = null;

                fragment.timeSlotSpinner.setEnabled(false);
                fragment.timeSlotSpinner.setClickable(false);
                fragment.timeSlotSpinner.setSelection(-1);

                fragment.selectedTimeSlot = null;

                fragment.doctorSpinner.setEnabled(true);
                fragment.doctorSpinner.setClickable(true);

                fragment.extraInfoLayout.setVisibility(View.GONE);

                // Doctor visits carry a time, so the field uses dateTimeFormat with now plus three
                // hours, the same default DoctorSelectListener writes.
                Calendar timeHenDoc = Calendar.getInstance();
                timeHenDoc.add(Calendar.HOUR, 3);
                fragment.dateInput.setText(fragment.dateTimeFormat.format(timeHenDoc.getTime()));
                break;
            case "2": // chọn phòng khám hoặc bác sĩ
                fragment.roomSpinner.setEnabled(true);
                fragment.roomSpinner.setClickable(true);
                fragment.roomSpinner.setErrorText(null);
                fragment.roomSpinner.setSelection(-1);

                fragment.selectedRoom = null;

                fragment.doctorSpinner.setEnabled(true);
                fragment.doctorSpinner.setClickable(true);
                fragment.doctorSpinner.setErrorText(null);
                fragment.doctorSpinner.setSelection(-1);

                fragment.selectedDoctor = null;

                // With either choice open, the field holds only today's date in dd/MM/yyyy, the
                // form validateDate parses; both selections are cleared so no pick from the
                // previous mode stays.
                Date date = Calendar.getInstance().getTime();
                fragment.dateInput.setText(fragment.dateFormat.format(date));
                break;
            case "0": // chỉ chọn phòng khám
                // Room-only mode clears the doctor and leaves the date field and time slot spinner
                // as they were; neither this case nor "2" re-enables the time slot spinner.
                fragment.doctorSpinner.setEnabled(false);
                fragment.doctorSpinner.setClickable(false);
                fragment.doctorSpinner.setErrorText(null);
                fragment.doctorSpinner.setSelection(-1);
                fragment.selectedDoctor = null;

                fragment.roomSpinner.setEnabled(true);
                fragment.roomSpinner.setClickable(true);
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
