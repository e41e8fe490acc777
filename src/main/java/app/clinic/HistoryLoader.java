/*
 * Serves PatientRecordPresenter in two roles. As a consumer it takes a BaseResponseQLHK for shared
 * visit history and, while RecordActivity.isStarted, shows the result text on a non-zero error
 * code or maps a list result to HoSoChiaSeLichSuKham objects for every RecordCallback fragment. As
 * a runnable it opens ApiSession when closed, then picks a save call by whether the record has a
 * code.
 */
package app.clinic;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;

import java.util.ArrayList;

import app.dialog2.FormatUtils;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingRunnable;
import app.session.ApiSession;

public final class HistoryLoader implements ThrowingConsumer, ThrowingRunnable {
    public final PatientRecordPresenter host;

    @Override
    public final void accept(Object result) {
        BaseResponseQLHK response = (BaseResponseQLHK) result;
        if (RecordActivity.isStarted) {
            ArrayList list;
            // A null result skips the error-code check and delivers null to the callbacks; a
            // non-list result with code 0 is dropped without notice.
            if (response.getResult() != null) {
                if (response.getErrorCode() != 0) {
                    ((RecordActivity) host.view).broadcastText(response.getResult().toString());
                    return;
                }
                if (!(response.getResult() instanceof ArrayList)) {
                    return;
                }
                list = GsonQLHKUtils.mapListFromLinkedTreeMap(response.getResult(), HoSoChiaSeLichSuKham.class);
            } else {
                list = null;
            }
            // Every fragment implementing RecordCallback is notified, not only the visible
            // one.
            for (Fragment fragment : ((RecordActivity) host.view).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RecordCallback) {
                    ((RecordCallback) fragment).showShareHistory(list);
                }
            }
        }
    }

    @Override
    public final void run() {
        // Opens the session when it is closed, before either save call is made.
        if (!ApiSession.current.isOpen()) {
            ApiSession.open();
        }
        // A null or empty record code calls saveRecordToQlhk; a present code calls
        // submitRecordNoCode.
        if (FormatUtils.isNullOrEmpty(host.medicalRecord.getMaBA())) {
            host.saveRecordToQlhk();
        } else {
            host.submitRecordNoCode();
        }
    }

    public HistoryLoader(PatientRecordPresenter host) {
        this.host = host;
    }
}
