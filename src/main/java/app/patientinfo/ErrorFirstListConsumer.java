/*
 * Delivers the result of an ethnicity-list request for a DeclarationPresenter. Index 0 reports the
 * Throwable through the EkycActivity's network-error display. Any other index pushes the list to
 * each CatalogDataView fragment currently held by the activity's fragment manager. Neither branch
 * touches a view while the activity is not in the foreground, so results that arrive after the
 * user leaves are dropped.
 */
package app.patientinfo;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class ErrorFirstListConsumer implements ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            case 0:
                final DeclarationPresenter owner1 = this.owner;
                final Throwable t = (Throwable) p;
                t.printStackTrace();
                // The stack trace is printed even when the error is not shown.
                if (((EkycActivity) owner1.view).isForeground) {
                    ((EkycActivity) owner1.view).showError(ApiErrors.getNetworkError(t));
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner2 = this.owner;
                final BaseResponse response1 = (BaseResponse) p;
                if (((EkycActivity) owner2.view).isForeground) {
                    final DeclarationView view1 = owner2.view;
                    // getObject() must return a ListResponse, or the cast throws before any
                    // fragment is updated. The raw list is passed on as-is.
                    final ArrayList data = ((ListResponse) response1.getObject()).getData();
                    final Iterator<Fragment> i = ((EkycActivity) view1).getSupportFragmentManager().getFragments().iterator();
                    // Every matching fragment gets the same list. If none is attached, the data is
                    // discarded without notice.
                    while (i.hasNext()) {
                        final Fragment next = i.next();
                        if (next instanceof CatalogDataView) {
                            ((CatalogDataView)next).showEthnicities(data);
                        }
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    public ErrorFirstListConsumer(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
