/*
 * Handles clicks for several screens, choosing the action by an integer code. Code 0 is a tap on a
 * patient row: it puts that patient's name into the medical record form and closes the picker
 * dialog. Codes 1 to 3 close a dialog held by one particular fragment, and any other code treats
 * the target as an AlertDialog and dismisses it. Each branch casts target to a fixed type, so the
 * code and the target must be given as a matching pair.
 */
package app.clinic;

import android.view.View;

import app.booking3.AppointmentFormFragment2;
import app.dialog2.FormatUtils;
import app.followup.FollowUpListFragment;
import app.profile.ui.ProfileFragment;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;

public final class DialogActionListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; it must agree with the runtime type of target, or the cast
     * there throws ClassCastException.
     */
    public final int actionType;
    public final Object target;

    public DialogActionListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                // The holder is passed in, not a fixed position, so the row's adapter position is
                // read at click time and stays right after items move.
                PatientHistoryAdapter.PatientViewHolder patientViewHolder = (PatientHistoryAdapter.PatientViewHolder) target;
                PatientHistoryAdapter patientHistoryAdapter = patientViewHolder.adapter;
                PatientHistoryAdapter.PatientSelectListener listener = patientHistoryAdapter.listener;
                // Reads from filteredPatients, the list the rows are bound from, so the position
                // picks the same entry the tapped row shows.
                HoSoChiaSeLichSuKham info = patientHistoryAdapter.filteredPatients.get(patientViewHolder.getAdapterPosition());
                // The adapter's listener must be the MedicalRecordFragment that owns the dialog;
                // the interface itself declares nothing.
                MedicalRecordFragment fragment = (MedicalRecordFragment) listener;
                if (!FormatUtils.isNullOrEmpty(info.getHoTen())) {
                    if (!FormatUtils.isNullOrEmpty(info.getQuanHe())) {
                        // Example: name "An" with relation "Con" shows "An (Con)". Only this
                        // branch sets the patient id, so a record with no relation leaves the
                        // presenter's id unchanged.
                        fragment.patientNameInput.setText(info.getHoTen() + " (" + info.getQuanHe() + ")");
                        if (info.getIdBenhNhan() != null) {
                            fragment.presenter.setPatientId((long) info.getIdBenhNhan().intValue());
                        }
                    } else {
                        fragment.patientNameInput.setText(info.getHoTen());
                    }
                }
                // Runs even when the name is empty, so the dialog closes without changing the
                // form.
                fragment.dialog.dismiss();
                return;
            case 1:
                ((FollowUpListFragment) target).dialog.dismiss();
                return;
            case 2:
                ((AppointmentFormFragment2) target).loadingDialog.dismiss();
                return;
            case 3:
                ((ProfileFragment) target).dialog.dismiss();
                return;
        }
        ((androidx.appcompat.app.AlertDialog) target).dismiss();
    }
}
