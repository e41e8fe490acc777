/*
 * Delivers results from OfflineBookingPresenter to RegisterExamActivity, with kind, fixed at
 * construction, choosing the branch. Kind 0 takes a Throwable, kind 1 takes a response for
 * CatalogDataView.onDistrictsLoaded, and any other kind takes a response for
 * WardListView.showWards. Every branch checks the static RegisterExamActivity.isStarted flag. The
 * list branches reach only fragments attached to the activity's support fragment manager when the
 * response arrives.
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

/**
 * kind 0 takes a Throwable logged as loadTinhThanh. kind 1 passes a list to showDistricts, and any
 * other kind passes one to showWards. Nothing reaches the view while RegisterExamActivity.isStarted
 * is false.
 */
public final class ProvinceResponseConsumer implements ThrowingConsumer {
    public final int kind;
    public final OfflineBookingPresenter holder;

    public ProvinceResponseConsumer(OfflineBookingPresenter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * The cast at the top of each branch relies on kind matching what the caller passes: a
     * Throwable for 0 and a BaseResponse otherwise.
     */
    @Override public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Throwable t = (Throwable) o;
                // The failure is logged before the isStarted check, so it is recorded even when no
                // error is shown.
                AppLogger.logger.w(t, holder.tag, "loadTinhThanh throw exception");
                if (RegisterExamActivity.isStarted) {
                    // ApiErrors maps the Throwable to the Constants.NetworkError that the activity
                    // displays.
                    Constants.NetworkError error = ApiErrors.getNetworkError(t);
                    ((RegisterExamActivity) holder.view).showNetworkError(error);
                }
                return;
            }
            case 1: {
                BaseResponse response = (BaseResponse) o;
                if (RegisterExamActivity.isStarted) {
                    // A response with a null object is passed on as an empty list.
                    ListResponse object = (ListResponse) response.getObject();
                    ArrayList data = object != null ? object.getData() : new ArrayList();
                    Iterator iterator = ((RegisterExamActivity) holder.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        // Every CatalogDataView from the iterator receives the list; with none,
                        // the result is discarded.
                        if (fragment instanceof CatalogDataView) {
                            ((CatalogDataView) fragment).onDistrictsLoaded(data);
                        }
                    }
                }
                return;
            }
            default: {
                BaseResponse response = (BaseResponse) o;
                if (RegisterExamActivity.isStarted) {
                    ListResponse object = (ListResponse) response.getObject();
                    ArrayList data;
                    // Unlike kind 1, a null object or null data reaches showWards as null rather
                    // than as an empty list, so WardListView must accept null.
                    if (object != null && object.getData() != null) {
                        data = object.getData();
                    } else {
                        data = null;
                    }
                    // Fragments are read when the response arrives; one attached later does not
                    // receive this list.
                    Iterator iterator = ((RegisterExamActivity) holder.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof WardListView) {
                            ((WardListView) fragment).showWards(data);
                        }
                    }
                }
            }
        }
    }
}
