/*
 * Delivers relation lists or request errors for a DeclarationPresenter. Index 0 takes a
 * BaseResponse whose object is a ListResponse and shows its data in each CatalogDataView fragment
 * of the EkycActivity. Any other index takes a Throwable, prints it and shows a network error.
 * Neither path updates the screen while the activity is not in the foreground.
 */
package app.patientinfo;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class RelationListConsumer implements ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            case 0:
                final DeclarationPresenter owner1 = this.owner;
                final BaseResponse response1 = (BaseResponse) p;
                // In the background the list is dropped and is not kept for later display.
                if (((EkycActivity) owner1.view).isForeground) {
                    final DeclarationView view1 = owner1.view;
                    final ArrayList data1 = ((ListResponse) response1.getObject()).getData();
                    // The fragment list is read now, so only fragments attached at this moment are
                    // updated, each with the same data.
                    final Iterator<Fragment> i1 = ((EkycActivity) view1).getSupportFragmentManager().getFragments().iterator();
                    while (i1.hasNext()) {
                        final Fragment next1 = i1.next();
                        if (next1 instanceof CatalogDataView) {
                            ((CatalogDataView)next1).showRelations(data1);
                        }
                    }
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner2 = this.owner;
                final Throwable t2 = (Throwable) p;
                t2.printStackTrace();
                // Only the message depends on the foreground; the trace above is always printed.
                if (((EkycActivity) owner2.view).isForeground) {
                    ((EkycActivity) owner2.view).showError(ApiErrors.getNetworkError(t2));
                    return;
                } else {
                    return;
                }
        }
    }

    public RelationListConsumer(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
