/*
 * Consumes one result of an asynchronous OfflineBookingPresenter call and pushes it to the
 * RegisterExamActivity behind the presenter's view. Kind 0 turns a list response into a list for
 * the activity's dispatchSmsParams. Any other kind logs the Throwable under the presenter's tag,
 * maps it with ApiErrors.getNetworkError and hands the result to each attached fragment
 * implementing InsuranceView. Both paths touch the UI only while the static
 * RegisterExamActivity.isStarted flag is true, so results that arrive after the activity stops are
 * dropped.
 */
package app.booking3;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

// Handles a list response (kind 0) or a themBHYT failure (other kinds)
public final class AddInsuranceResultHandler implements ThrowingConsumer {
    public final int kind;
    public final OfflineBookingPresenter owner;
    public AddInsuranceResultHandler(OfflineBookingPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BaseResponse response = (BaseResponse) obj;
                // Its data is unwrapped even when the activity is not started. A response with a
                // null object is passed on as an empty list.
                ArrayList smsList = response.getObject() != null ? ((ListResponse) response.getObject()).getData() : new ArrayList();
                ((RegisterExamActivity) this.owner.view).getClass();
                if (RegisterExamActivity.isStarted) {
                    ((RegisterExamActivity) this.owner.view).dispatchSmsParams(smsList);
                }
                return;

            default:
                Throwable error = (Throwable) obj;
                String str_tag = this.owner.tag;
                Object[] message = { "themBHYT throw exception" };
                AppLogger.logger.w(error, str_tag, message);
                ((RegisterExamActivity) this.owner.view).getClass();
                if (RegisterExamActivity.isStarted) {
                    RegisterExamView view = this.owner.view;
                    Constants.NetworkError nerror = ApiErrors.getNetworkError(error);
                    RegisterExamActivity activity = (RegisterExamActivity) view;
                    // Every fragment the activity's support fragment manager currently holds is
                    // checked, so zero, one or several InsuranceView fragments may receive the
                    // same error.
                    Iterator pageItr = activity.getSupportFragmentManager().getFragments().iterator();
                    while (pageItr.hasNext()) {
                        Fragment page = (Fragment) pageItr.next();
                        if (page instanceof InsuranceView) {
                            ((InsuranceView) page).onInsuranceError(nerror);
                        }
                    }
                }
                return;
        }
    }
}
