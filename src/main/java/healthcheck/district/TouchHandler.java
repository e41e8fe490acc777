/*
 * Touch listener shared by two screens, with the action chosen by mode. Mode 0 treats the owner as
 * a BaseHospitalFragment and calls loadHospitals when the finger lifts; any other mode treats it
 * as an AppointmentFormFragment2, hides its keyboard and calls proceedWithPatientType. The owner
 * must be of the type its mode expects, or the cast fails.
 */
package healthcheck.district;

import android.view.MotionEvent;
import android.view.View;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment2;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final BaseFragment owner;

    public TouchHandler(BaseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Mode 0 belongs to the hospital picker; any other mode to the appointment form.
        switch (mode) {
            case BaseHospitalFragment.MODE_DEFAULT:
                BaseHospitalFragment fragment = (BaseHospitalFragment) owner;
                // The action runs only on ACTION_UP, so one tap triggers it once rather than on
                // every down and move event.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    fragment.loadHospitals();
                }
                // Returning false leaves the touch unconsumed, so the view still handles it as
                // usual.
                return false;
            default:
                AppointmentFormFragment2 form = (AppointmentFormFragment2) owner;

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    form.hideKeyboard(form.activity);
                    form.proceedWithPatientType();
                }
                return false;
        }
    }
}
