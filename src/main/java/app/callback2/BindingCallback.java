/*
 * Holds a kind, a holder and a value so one object can act as a date-selection listener or as a
 * dialog's confirm callback. On confirm, it gives the held profile to the profile-selection
 * fragment and then asks for camera permission.
 */
package app.callback2;

import app.allergy.ProfileSelectFragment;
import app.dialog2.DialogUtils;
import widget.CalendarViewWidget;

import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

public final class BindingCallback implements CalendarViewWidget.OnDateSelectedListener, DialogUtils.ConfirmCallback {

    public final int kind;
    public final Object holder;
    public final Object value;

    @Override
    public final void invoke(Object listener) {
        // The listener needs no call for this event
    }

    public BindingCallback(int kind, Object holder, Object value) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void onConfirm() {
        // The casts need a ProfileSelectFragment as holder and a HoSoCaNhan as value, or they
        // throw ClassCastException. The profile is set on the fragment first, so it is already in
        // place when requestCameraPermission runs.
        ProfileSelectFragment fragment = (ProfileSelectFragment) this.holder;
        fragment.selectedProfile = (HoSoCaNhan) value;
        fragment.requestCameraPermission();
    }
}
