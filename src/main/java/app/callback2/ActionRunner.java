/*
 * Confirmation callback whose onConfirm action is chosen by kind, with owner and arg cast to the
 * types that branch expects. Kind 1 starts a share-status update for a record on a list fragment.
 * Kind 2 stores a selected profile on a patient-selection fragment and asks for camera permission.
 * Every other kind sends a payment fragment back to the main screen and sends an SMS text built
 * from the code. The kind given to the constructor must match the owner and arg types passed with
 * it, or the casts throw ClassCastException.
 */
package app.callback2;

import android.net.Uri;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.io.Serializable;

import app.booking2.PatientSelectBaseFragment;

import app.dialog2.DialogUtils.ConfirmCallback;

import app.payment.consumer.BookingPaymentFragment;

import app.brilator.BrilaTorListFragment;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class ActionRunner implements OnDateSelectedListener, ConfirmCallback {

        public final Object owner;
        public final Serializable arg;
        public final int kind;

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    @Override
    public final void onConfirm() {
        // Kind 0 and any unmatched value fall to default. Example: kind 0 with code "123" sends
        // the text "VNC TT 123".
        switch (this.kind) {
            default: {
                BookingPaymentFragment fragment = (BookingPaymentFragment) this.owner;
                String code = (String) this.arg;
                int noValue = BookingPaymentFragment.NO_VALUE;
                fragment.returnToMain();
                code = "VNC TT " + code;
                Uri uri = Uri.parse("vnd.android-dir/mms-sms");
                fragment.sendSmsMessage(code);
                break;
            }
            case 1: {
                BrilaTorListFragment fragment = (BrilaTorListFragment) this.owner;
                HoSoChiaSe hoSoChiaSe = (HoSoChiaSe) this.arg;
                int unsetState = BrilaTorListFragment.UNSET_STATE;
                // A null record skips both the loader and the update request, so nothing changes
                // on screen.
                if (hoSoChiaSe != null) {
                    fragment.showLoader2(null, fragment.getString(R.string.dang_tai_du_lieu));
                    // 3 is sent as the new share status together with the record id. The loader is
                    // shown first so it is visible while the request runs.
                    fragment.presenter6.updateShareStatus(3, hoSoChiaSe.getId());
                    break;
                }
                fragment.getClass();
                break;
            }
            case 2: {
                PatientSelectBaseFragment fragment = (PatientSelectBaseFragment)this.owner;
                // The profile is stored before the permission request, so it is already on the
                // fragment when permission handling continues.
                fragment.selectedProfile = (HoSoCaNhan)this.arg;
                fragment.requestCameraPermission();

                break;
            }
        }
    }

        public ActionRunner(Object owner, Serializable arg, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.arg = arg;
        }
}
