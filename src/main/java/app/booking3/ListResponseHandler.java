/*
 * Delivers a loaded list to the screen. The BaseResponse's object is read as a ListResponse, and
 * its data goes to every attached fragment implementing CatalogDataView, through onClinicsLoaded
 * when orderIndex is 0 and onRequestsLoaded otherwise. Nothing happens unless
 * RegisterExamActivity.isStarted, and the presenter's view must be a RegisterExamActivity.
 */
package app.booking3;

import androidx.fragment.app.Fragment;

import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListResponseHandler implements ThrowingConsumer {
    public final int orderIndex;
    public final OfflineBookingPresenter registerPresenter;

    public ListResponseHandler(OfflineBookingPresenter registerPresenter, int orderIndex) {
        this.orderIndex = orderIndex;
        this.registerPresenter = registerPresenter;
    }

    @Override
    public void accept(Object arg) {
        BaseResponse response;
        // orderIndex is fixed by the constructor, so each instance always routes to the same
        // callback.
        switch (this.orderIndex) {
            default:
                response = (BaseResponse) arg;
                if (RegisterExamActivity.isStarted) {
                    // A response whose object is null gives a new empty ArrayList; otherwise the
                    // object must be a ListResponse or the cast throws.
                    ArrayList data = response.getObject() != null ? ((ListResponse) response.getObject()).getData() : new ArrayList();
                    // One ArrayList instance goes to every CatalogDataView fragment, so a
                    // change made by one listener is seen by the others.
                    Iterator iterator = ((RegisterExamActivity) this.registerPresenter.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof CatalogDataView) {
                            ((CatalogDataView) fragment).onRequestsLoaded(data);
                        }
                    }
                }
                break;
            case 0:
                // The argument must be a BaseResponse here too, or the cast throws
                // ClassCastException.
                response = (BaseResponse) arg;
                if (RegisterExamActivity.isStarted) {
                    ArrayList data = response.getObject() != null ? ((ListResponse) response.getObject()).getData() : new ArrayList();
                    Iterator iterator = ((RegisterExamActivity) this.registerPresenter.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof CatalogDataView) {
                            ((CatalogDataView) fragment).onClinicsLoaded(data);
                        }
                    }
                }
                break;
        }
    }
}
