/*
 * Delivers nationality lists or request errors for a DeclarationPresenter. Index 0 reads the
 * argument as a Throwable, prints it and shows a network error on the EkycActivity. Any other
 * index reads it as a BaseResponse holding a ListResponse and gives the data to each
 * CatalogDataView fragment. Both branches leave the views untouched while the activity is not in
 * the foreground.
 */
package app.patientinfo;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class NationalityListConsumer implements ThrowingConsumer {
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
                // The trace is printed before this check, so background errors are logged but not
                // shown.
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
                    // A response object that is not a ListResponse makes this cast throw, and then
                    // no fragment is updated.
                    final ArrayList data = ((ListResponse) response1.getObject()).getData();
                    final Iterator<Fragment> i = ((EkycActivity) view1).getSupportFragmentManager().getFragments().iterator();
                    // Each CatalogDataView found gets the same list. With none attached, the
                    // result is silently lost.
                    while (i.hasNext()) {
                        final Fragment next = i.next();
                        if (next instanceof CatalogDataView) {
                            ((CatalogDataView)next).showNationalities(data);
                        }
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    public NationalityListConsumer(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
