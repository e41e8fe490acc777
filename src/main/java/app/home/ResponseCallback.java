/*
 * One object serving two interfaces over a shared target and Serializable value. As a
 * ConfirmCallback, mode 0 starts a health-profile scan through the home fragment's MainActivity
 * with the profile. Any other mode shows a verification failure with a network error on
 * VerifyProfileActivity. As a ThrowingConsumer it ignores mode and treats target as a
 * PatientRecordPresenter and value as a record id. It then applies a BaseResponseQLHK for that
 * record to the record screen.
 */
package app.home;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;

import java.io.Serializable;

import app.clinic.PatientRecordPresenter;
import app.clinic.RecordActivity;
import app.clinic.RecordCallback;
import app.clinic.RecordPresenterHost;
import app.dialog2.DialogUtils;
import app.ekyc.VerifyProfileActivity;
import app.listeners.MainActivity;
import app.util.function.ThrowingConsumer;

public final class ResponseCallback implements DialogUtils.ConfirmCallback, ThrowingConsumer {

    public final int mode;
    public final Object target;
    public final Serializable value;

    public ResponseCallback(Object target, Serializable value, int mode) {
        this.mode = mode;
        
        this.target = target;
        
        this.value = value;
    }

    @Override
    public void onConfirm()  {
        switch (mode) {
            case 0:
            {
                HomeFragment fragment = (HomeFragment) target;
                HoSoCaNhan profile = (HoSoCaNhan) value;
                ((MainActivity) fragment.activity).startScan(profile, "HO_SO_SUC_KHOE");
                return;
            }
            default:
            {
                VerifyProfileActivity activity = (VerifyProfileActivity) target;
                Constants.NetworkError error = (Constants.NetworkError) value;
                activity.showVerifyFailedWithError(error);
                return;
            }
        }
    }

    @Override
    public void accept(Object object)  {
        PatientRecordPresenter presenter = (PatientRecordPresenter) target;
        String recordId = (String) value;
        BaseResponseQLHK response = (BaseResponseQLHK) object;
        // Responses arriving while RecordActivity.isStarted is false are dropped.
        if (RecordActivity.isStarted) {
            // Error code 0 means success. The result map is converted to ThongTinYBa, tagged with
            // the record id, stored on the presenter and sent to every attached fragment
            // implementing RecordCallback. Both branches then turn editing off with
            // broadcastEditable(false). A null error code throws NullPointerException here.
            if (response.getErrorCode().intValue() == 0) {
                (presenter.medicalRecord = GsonQLHKUtils.mapObjectFromLinkedTreeMap(response.getResult(), ThongTinYBa.class)).setMaBA(recordId);
                RecordPresenterHost host = presenter.view;
                ThongTinYBa record = presenter.medicalRecord;
                // chuyển thông tin đến các fragment đang hiển thị
                for (Fragment fragment : ((RecordActivity) host).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof RecordCallback) {
                        ((RecordCallback) fragment).showPatientInfo(record);
                    }
                }
                ((RecordActivity) presenter.view).broadcastEditable(false);
            } else {
                ((RecordActivity) presenter.view).broadcastEditable(false);
                RecordPresenterHost host = presenter.view;
                // For any non-zero code, the result's text is broadcast as the message, or an
                // empty string when the result is null.
                String message = response.getResult() != null ? response.getResult().toString() : "";
                ((RecordActivity) host).broadcastText(message);
            }
        }
    }
}
