/*
 * Checks the cancel reason typed in the cancel dialog. If one is present, it shows a loader and
 * starts the cancellation through the fragment's presenter.
 */
package app.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

public final class CancelAppointmentClickListener implements View.OnClickListener {
    public final AppointmentListFragment presenter;
    public final EditText reasonInput;
    public final Button confirmButton;
    public final LichHenKham appointment;

    public CancelAppointmentClickListener(AppointmentListFragment presenter, EditText reasonInput, Button confirmButton, LichHenKham appointment) {
        this.presenter = presenter;
        this.reasonInput = reasonInput;
        this.confirmButton = confirmButton;
        this.appointment = appointment;
    }

    @Override
    public void onClick(View view) {
        // An empty field only sets an error on the input; no request is sent and nothing is
        // dismissed here.
        if (this.reasonInput.length() == 0) {
            this.reasonInput.setError(this.presenter.getString(R.string.chua_nhaplydo_huyhen));
        } else {
            // The loader goes onto the confirm button before the request is made. The request
            // passes the registration row id and the typed reason.
            this.presenter.showLoader2(this.confirmButton, this.presenter.getString(R.string.dang_tai_du_lieu));
            this.presenter.presenter.cancelAppointment(this.appointment.getROW_ID_DANGKY(), this.reasonInput.getEditableText().toString());
        }
    }
}
