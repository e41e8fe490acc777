/*
 * Handles responses to SharingPresenter's share-history requests for the patient detail screen.
 * Both modes do nothing unless PatientDetailActivity.isActive is set. An error code of 0 counts as
 * success, and any other code sends the result text to notifyError. Mode 0 turns the result into a
 * typed LichSuChiaSe list and gives it to every ShareHistoryListener fragment. Any other mode only
 * reports the result text through notifySuccess or notifyError.
 */
package app.sharehistory;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;

import java.util.ArrayList;

import app.util.function.ThrowingConsumer;

/**
 * Response handler for the sharing presenter; mode 0 delivers the share history
 * list, any other mode the result of stopping a share.
 */
public final class HistoryResponseHandler implements ThrowingConsumer {
    public final SharingPresenter owner;
    public final int mode;

    public HistoryResponseHandler(SharingPresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                SharingPresenter presenter = owner;
                BaseResponseQLHK qlhkResponse = (BaseResponseQLHK) o;
                if (PatientDetailActivity.isActive) {
                    // intValue() unboxes the code, so a null error code throws
                    // NullPointerException instead of being treated as a failure.
                    if (qlhkResponse.getErrorCode().intValue() == 0) {
                        // mapListFromLinkedTreeMap rebuilds typed LichSuChiaSe items from the
                        // untyped result before the list is handed out.
                        ArrayList list = GsonQLHKUtils.mapListFromLinkedTreeMap(qlhkResponse.getResult(),
                                LichSuChiaSe.class);
                        for (Fragment fragment : ((PatientDetailActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof ShareHistoryListener) {
                                ((ShareHistoryListener) fragment).showHistory(list);
                            }
                        }
                    } else {
                        BrilaTorContract recordContract = presenter.view;
                        // A failing response without a result shows an empty text.
                        String message = qlhkResponse.getResult() != null ? qlhkResponse.getResult().toString() : "";
                        ((PatientDetailActivity) recordContract).notifyError(message);
                    }
                }
                return;
            }
            default: {
                SharingPresenter presenter = owner;
                BaseResponseQLHK qlhkResponse = (BaseResponseQLHK) o;
                if (PatientDetailActivity.isActive) {
                    // Auto-unboxing here has the same effect: a null code throws before either
                    // branch is reached.
                    int errorCode = qlhkResponse.getErrorCode();
                    BrilaTorContract recordContract = presenter.view;
                    // The result text is read before the branch; an empty text stands in when there
                    // is no result.
                    String message = qlhkResponse.getResult() != null ? qlhkResponse.getResult().toString() : "";
                    PatientDetailActivity activity = (PatientDetailActivity) recordContract;
                    if (errorCode == 0) {
                        // On success the same result text is shown as the success message.
                        activity.notifySuccess(message);
                    } else {
                        activity.notifyError(message);
                    }
                }
                return;
            }
        }
    }
}
