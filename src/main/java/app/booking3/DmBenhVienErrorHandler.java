/*
 * Handles a failed hospital-catalog load by logging the throwable under the presenter's tag and,
 * while RegisterExamActivity.isStarted, telling the screen. orderIndex 0 turns the error into a
 * NetworkError for the activity's onNetworkError. Any other value calls onHospitalLoadError on
 * each attached fragment that implements HospitalLoadErrorListener. When the activity is not
 * started, only the log entry is written.
 */
package app.booking3;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.Iterator;

/**
 * accept expects a Throwable and a presenter whose view is a RegisterExamActivity; anything else
 * fails with ClassCastException.
 */
public final class DmBenhVienErrorHandler implements ThrowingConsumer {
    public final int orderIndex;
    public final OfflineBookingPresenter registerPresenter;

    public DmBenhVienErrorHandler(OfflineBookingPresenter registerPresenter, int orderIndex) {
        this.orderIndex = orderIndex;
        this.registerPresenter = registerPresenter;
    }

    @Override
    public void accept(Object arg) {
        switch (this.orderIndex) {
            default:
                AppLogger.instance.w((Throwable)arg, this.registerPresenter.tag, "loadDmBenhVien throw exception");
                if (RegisterExamActivity.isStarted) {
                    Iterator iterator = ((RegisterExamActivity)this.registerPresenter.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof HospitalLoadErrorListener) {
                            ((HospitalLoadErrorListener) fragment).onHospitalLoadError();
                        }
                    }
                    return;
                }
                break;
            case 0:
                AppLogger.instance.w((Throwable)arg, this.registerPresenter.tag, "loadDmBenhVien throw exception");
                if (RegisterExamActivity.isStarted) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError((Throwable) arg);
                    ((RegisterExamActivity)this.registerPresenter.view).onNetworkError(networkError);
                    return;
                }
                break;
        }
    }
}
