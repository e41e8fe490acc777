/*
 * Result consumer and confirmation callback whose behaviour depends on kind and on which entry
 * point runs. accept handles a share-record removal response. On error code 0, each attached
 * fragment that implements ShareRecordResultCallback receives the removed record id; on any other
 * code, the activity receives the response's result text. onConfirm chooses by kind. Kind 3
 * deletes a follow-up appointment by its registration code. Kind 2 fills in a profile, stores it
 * and asks for camera permission. Any other kind shows a loader and fetches the payment step for a
 * payment code.
 */
package app.callback2;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;

import app.booking3.AppointmentFormFragment2;

import app.dialog2.DialogUtils.ConfirmCallback;

import app.followup2.AppointmentListBaseFragment;

import app.weldetra.WeldeTraActivity;
import app.weldetra.IotSharePresenter;
import app.weldetra.ShareRecordResultCallback;

import app.payment.consumer.BookingPaymentFragment;

import app.util.function.ThrowingConsumer;

import java.util.Iterator;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class FragmentRefreshConsumer implements OnDateSelectedListener, ThrowingConsumer, ConfirmCallback {
    public final Object owner;
    public final Object arg;
    public final int kind;

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    @Override
    public final void accept(Object value) {

        String message;
        IotSharePresenter presenter = (IotSharePresenter) this.owner;
        String  recordId = (String) this.arg;

        BaseResponseQLHK baseResponseQLHK = (BaseResponseQLHK) value;
        presenter.getClass();
        Object result = baseResponseQLHK.getResult();
        // 0 is the success code. Any other value is treated as a failure and shown as text.
        if (baseResponseQLHK.getErrorCode() == 0) {
            // Every fragment in the activity's fragment manager is checked, so more than one
            // matching fragment can receive the same removed id.
            Iterator<Fragment> iterator = ((WeldeTraActivity) presenter.view).getSupportFragmentManager().getFragments().iterator();
            while (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                if (!(fragment instanceof ShareRecordResultCallback)) continue;
                ((ShareRecordResultCallback) fragment).onRecordRemoved(recordId);
            }
        } else {
            // A null result becomes an empty string, so dispatchMessage always receives a non-null
            // text.
            message = result != null ? result.toString() : "";
            ((WeldeTraActivity)presenter.view).dispatchMessage((String)message);
        }
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            // Default covers kinds 0 and 1 and any value other than 2 and 3.
            default: {
                BookingPaymentFragment fragment = (BookingPaymentFragment)this.owner;
                MaThanhToan maThanhToan = (MaThanhToan)this.arg;
                int noValue = BookingPaymentFragment.NO_VALUE;
                fragment.showLoader2(null, fragment.getResources().getString(R.string.dang_tai_du_lieu));
                fragment.presenter.fetchPaymentStep(maThanhToan.getMaDangKy());

                break;
            }
            case 3: {
                AppointmentListBaseFragment fragment = (AppointmentListBaseFragment)this.owner;
                LichTaiKhamParam lichTaiKhamParam = (LichTaiKhamParam)this.arg;
                fragment.presenter.xoaLichTaiKham(lichTaiKhamParam.getMaDangky());
                break;
            }
            case 2: {
                AppointmentFormFragment2 fragment = (AppointmentFormFragment2)this.owner;
                HoSoCaNhan hoSoCaNhan = (HoSoCaNhan)this.arg;
                // When SMS is enabled, four insurance fields are copied from the presenter's
                // insurance parameters onto the profile before it is stored. Otherwise the profile
                // is stored exactly as passed.
                if (fragment.presenter.getSmsEnabled()) {
                    CapNhatTTBaoHiemParam capNhatTTBaoHiemParam = fragment.presenter.getInsuranceParam();
                    hoSoCaNhan.setDiaChiBHYT(capNhatTTBaoHiemParam.getDiaChiBHYT());
                    hoSoCaNhan.setNoiDKKCB(capNhatTTBaoHiemParam.getNoiDKKCBBHYT());
                    hoSoCaNhan.setSoBHYT(capNhatTTBaoHiemParam.getSoBHYT());
                    hoSoCaNhan.setNgayBHYT(capNhatTTBaoHiemParam.getNgayBHYT());
                }
                // setProfile runs before the permission request, so the presenter already holds
                // the profile when permission handling continues.
                fragment.presenter.setProfile(hoSoCaNhan);
                fragment.requestCameraPermission();
                break;
            }
        }
    }

    public FragmentRefreshConsumer(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }
}
