/*
 * Routes results from OfflineBookingPresenter to fragments of RegisterExamActivity, with kind,
 * fixed at construction, choosing the branch. Kind 0 logs a Throwable tagged uploadAnhDinhKem and
 * shows it as a network error. Kind 1 sends a list to every HospitalListView, and any other kind
 * sends one to every DepartmentListView. Nothing reaches the view while the static
 * RegisterExamActivity.isStarted flag is false.
 */
package app.booking3;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import java.util.ArrayList;
import java.util.Iterator;
import logging.AppLogger;

public final class ResponseDispatchConsumer implements ThrowingConsumer {
    public final int kind;
    public final OfflineBookingPresenter holder;

    public ResponseDispatchConsumer(OfflineBookingPresenter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Throwable t = (Throwable) o;
                AppLogger.logger.w(t, holder.tag, "uploadAnhDinhKem throw exception");
                // The error is always logged, but reaches the view only while
                // RegisterExamActivity.isStarted.
                if (RegisterExamActivity.isStarted) {
                    // ApiErrors converts the Throwable into the Constants.NetworkError the
                    // activity shows.
                    Constants.NetworkError error = ApiErrors.getNetworkError(t);
                    ((RegisterExamActivity) holder.view).showNetworkError(error);
                }
                return;
            }
            case 1: {
                // Kinds other than 0 expect a BaseResponse; passing a Throwable here fails the
                // cast.
                BaseResponse response = (BaseResponse) o;
                if (RegisterExamActivity.isStarted) {
                    // A response with a null object is passed on as an empty list.
                    ArrayList data = response.getObject() != null ? ((ListResponse) response.getObject()).getData() : new ArrayList();
                    // Only fragments attached to the support fragment manager at this moment are
                    // reached; with no HospitalListView attached, the list is discarded.
                    Iterator iterator = ((RegisterExamActivity) holder.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof HospitalListView) {
                            ((HospitalListView) fragment).onHospitalsLoaded(data);
                        }
                    }
                }
                return;
            }
            default: {
                BaseResponse profileResponse = (BaseResponse) o;
                if (RegisterExamActivity.isStarted) {
                    // As in kind 1, a null object becomes an empty list, so a missing payload
                    // reaches showDepartments as an empty list.
                    ArrayList data = profileResponse.getObject() != null ? ((ListResponse) profileResponse.getObject()).getData() : new ArrayList();
                    // Each DepartmentListView attached at this moment receives the same list
                    // instance.
                    Iterator iterator = ((RegisterExamActivity) holder.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof DepartmentListView) {
                            ((DepartmentListView) fragment).showDepartments(data);
                        }
                    }
                }
            }
        }
    }
}
