/*
 * Delivers ward lists or request errors for a DeclarationPresenter. Index 1 sends the ListResponse
 * data to every AddressDataView fragment in the EkycActivity. Index 2 and every other index share
 * the same error handling: print the trace and show a network error. Neither path changes the
 * screen while the activity is not in the foreground.
 */
package app.patientinfo;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class FragmentListConsumer implements ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            // Only index 1 reaches the success path. For example, index 0 or 3 treats p as a
            // Throwable, so passing a BaseResponse there throws ClassCastException.
            case 1:
                final DeclarationPresenter owner2 = this.owner;
                final BaseResponse response1 = (BaseResponse) p;
                if (((EkycActivity) owner2.view).isForeground) {
                    final DeclarationView view2 = owner2.view;
                    // getObject() must return a ListResponse or the cast throws before any
                    // fragment is updated.
                    final ArrayList data2 = ((ListResponse) response1.getObject()).getData();
                    final Iterator<Fragment> i2 = ((EkycActivity) view2).getSupportFragmentManager().getFragments().iterator();
                    while (i2.hasNext()) {
                        final Fragment next2 = i2.next();
                        if (next2 instanceof AddressDataView) {
                            ((AddressDataView)next2).showWards(data2);
                        }
                    }
                    return;
                } else {
                    return;
                }
            // Case 2 and default have identical bodies, so either index gives the same result.
            case 2:
                final DeclarationPresenter owner3 = this.owner;
                final Throwable t2 = (Throwable) p;
                t2.printStackTrace();
                if (((EkycActivity) owner3.view).isForeground) {
                    ((EkycActivity) owner3.view).showError(ApiErrors.getNetworkError(t2));
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner1 = this.owner;
                final Throwable t = (Throwable) p;
                t.printStackTrace();
                if (((EkycActivity) owner1.view).isForeground) {
                    ((EkycActivity) owner1.view).showError(ApiErrors.getNetworkError(t));
                    return;
                } else {
                    return;
                }
        }
    }

    public FragmentListConsumer(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
