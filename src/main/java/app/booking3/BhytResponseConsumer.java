/*
 * Delivers successful responses from OfflineBookingPresenter's calls to the fragments attached to
 * RegisterExamActivity, with kind, fixed at construction, choosing the branch accept runs. Each
 * branch casts its argument to BaseResponse and checks the static RegisterExamActivity.isStarted
 * flag. It then walks the activity's fragment list and calls only the fragments that implement the
 * matching view interface.
 */
package app.booking3;

import androidx.fragment.app.Fragment;

import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.CheckBHYTParam;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * kind 0 sends a list to onDoctorsLoaded on each CatalogDataView. Any other kind reads CHECK_BHYT and
 * passes it to each InsuranceCheckView. Responses while RegisterExamActivity.isStarted is false are
 * dropped.
 */
public final class BhytResponseConsumer implements ThrowingConsumer {
    public final int kind;
    public final OfflineBookingPresenter holder;

    public BhytResponseConsumer(OfflineBookingPresenter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override public final void accept(Object o) {
        switch (kind) {
            case 0: {
                BaseResponse response = (BaseResponse) o;
                if (RegisterExamActivity.isStarted) {
                    // A null object becomes an empty list, so a missing payload reaches
                    // CatalogDataView as a list rather than as null.
                    ArrayList data = response.getObject() != null ? ((ListResponse) response.getObject()).getData() : new ArrayList();
                    // Only fragments attached to holder.view's support fragment manager at this
                    // moment are called; a fragment added later does not get this list.
                    Iterator iterator = ((RegisterExamActivity) holder.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof CatalogDataView) {
                            ((CatalogDataView) fragment).onDoctorsLoaded(data);
                        }
                    }
                }
                return;
            }
            default: {
                BaseResponse response = (BaseResponse) o;
                if (RegisterExamActivity.isStarted) {
                    // Unlike kind 0 there is no null fallback: the object must be a ListResponse
                    // whose first data element is a CheckBHYTParam, and that one flag is sent to
                    // every InsuranceCheckView.
                    boolean val = ((CheckBHYTParam) ((ListResponse) response.getObject()).getData().get(0)).getCHECK_BHYT();
                    Iterator iterator = ((RegisterExamActivity) holder.view).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        if (fragment instanceof InsuranceCheckView) {
                            ((InsuranceCheckView) fragment).onInsuranceChecked(val);
                        }
                    }
                }
            }
        }
    }
}
