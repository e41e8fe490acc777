/*
 * Handles failures of two OfflineBookingPresenter loads. Each kind logs the Throwable under the
 * presenter's tag with a message naming the failed call. While RegisterExamActivity.isStarted is
 * true, it then maps the error through ApiErrors.getNetworkError and passes the result to the
 * activity's onNetworkError. The two kinds differ only in the logged text, so the activity
 * receives the same kind of report for either load.
 */
package app.booking3;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.Constants;
import logging.AppLogger;

// Error handler for loadDmKhoaKham (kind 0) and loadYeuCauKham (other kinds)
public final class LoadErrorHandler implements ThrowingConsumer {
    public final int kind;
    public final OfflineBookingPresenter owner;
    public LoadErrorHandler(OfflineBookingPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                String str_tag = this.owner.tag;
                Object[] message = { "loadDmKhoaKham throw exception" };
                AppLogger.logger.w(error, str_tag, message);
                ((RegisterExamActivity) this.owner.view).getClass();
                // When the activity is stopped the failure is only logged and nothing is shown.
                if (RegisterExamActivity.isStarted) {
                    RegisterExamView view = this.owner.view;
                    Constants.NetworkError nerror = ApiErrors.getNetworkError(error);
                    RegisterExamActivity activity = (RegisterExamActivity) view;
                    activity.onNetworkError(nerror);
                }
                return;
            }

            default: {
                Throwable error = (Throwable) obj;
                String str_tag = this.owner.tag;
                Object[] message = { "loadYeuCauKham throw exception" };
                AppLogger.logger.w(error, str_tag, message);
                ((RegisterExamActivity) this.owner.view).getClass();
                if (RegisterExamActivity.isStarted) {
                    RegisterExamView view = this.owner.view;
                    Constants.NetworkError nerror = ApiErrors.getNetworkError(error);
                    RegisterExamActivity activity = (RegisterExamActivity) view;
                    activity.onNetworkError(nerror);
                }
                return;
            }
        }
    }
}
