/*
 * Bundles a kind code and two untyped values into one object that implements three callback
 * interfaces, casting first and second to whatever each entry point expects. onConfirm switches on
 * kind to start a profile scan, to fill in insurance data before asking for camera permission, or
 * to load a payment code. apply ignores kind and turns the two values, read as strings, into a
 * token request on the AuthService it receives. invoke only dereferences its argument.
 */
package app.callback2;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.auth.TokenParamDorriNex;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToanHIS;
import com.briveren.it3.ralvaza.data.service.AuthService;

import app.base.BaseFragment;
import app.booking3.AppointmentFormFragment2;
import app.dialog2.DialogUtils;
import events.ListenerRegistry;
import app.listeners.MainActivity;
import app.dialog.ProfileListFragment;
import app.payment.consumer.BookingPaymentFragment;
import app.util.function.ThrowingFunction;

// Shared callback for several screens; kind selects which action runs.
public final class PatientTaskCallback implements DialogUtils.ConfirmCallback, ThrowingFunction, ListenerRegistry.Event {

    /**
     * Selects the types of first and second: 3 is a profile-list fragment and a profile, 4 is an
     * insurance fragment and a profile, and any other value in onConfirm is a payment fragment and
     * a payment code.
     */
    public final int kind;
    /**
     * Stored untyped and cast inside each method, so a value of the wrong type fails with
     * ClassCastException when the callback fires, not when it is constructed.
     */
    public final Object first;
    public final Object second;

    public PatientTaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 3: {
                // The fragment's host activity must be a MainActivity, and startScan receives the
                // profile with a fixed string tag.
                BaseFragment fragment = (ProfileListFragment) first;
                HoSoCaNhan profile = (HoSoCaNhan) second;
                ((MainActivity) fragment.hostActivity).startScan(profile, "HO_SO_SUC_KHOE");
                return;
            }
            case 4: {
                AppointmentFormFragment2 fragment = (AppointmentFormFragment2) first;
                HoSoCaNhan profile = (HoSoCaNhan) second;
                // The block runs whenever getCoThongTin() returns 0; any other value skips both
                // the profile update and the permission request.
                if (profile.getCoThongTin() == 0 || "B\u1ea3n th\u00e2n".equals(profile.getQuanHe()) && profile.getCoThongTin() == 0) {
                    if (fragment.presenter.getSmsEnabled()) {
                        // The presenter's insurance fields overwrite the profile's own before
                        // setProfile, so the presenter gets the merged profile.
                        CapNhatTTBaoHiemParam param = fragment.presenter.getInsuranceParam();
                        profile.setDiaChiBHYT(param.getDiaChiBHYT());
                        profile.setNoiDKKCB(param.getNoiDKKCBBHYT());
                        profile.setSoBHYT(param.getSoBHYT());
                        profile.setNgayBHYT(param.getNgayBHYT());
                    }
                    fragment.presenter.setProfile(profile);
                    fragment.requestCameraPermission();
                }
                return;
            }
            default: {
                BookingPaymentFragment fragment = (BookingPaymentFragment) first;
                MaThanhToanHIS paymentCode = (MaThanhToanHIS) second;
                // The loader is shown before the request starts, so it is visible while the
                // payment code loads.
                fragment.showLoader2(null, fragment.getResources().getString(R.string.dang_tai_du_lieu));
                fragment.presenter.loadPaymentCode(paymentCode.getMaDangKyHis());
                return;
            }
        }
    }

    @Override
    public final void invoke(Object o) {
        switch (kind) {
            case 0: {
                // Both branches only call getClass, so a null argument throws NullPointerException
                // and any other value is otherwise ignored.
                o.getClass();
                return;
            }
            default: {
                o.getClass();
                return;
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        // kind is not consulted here: first and second must be Strings and the argument an
        // AuthService, or the casts throw.
        String first = (String) this.first;
        String second = (String) this.second;
        return ((AuthService) o).tokenDORRINEX(new TokenParamDorriNex(first, second));
    }
}
