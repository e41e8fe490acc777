/*
 * Delivers document-type lists or request errors for a DeclarationPresenter. Index 0 treats the
 * argument as a BaseResponse whose object is a ListResponse, and pushes its data to each
 * CatalogDataView fragment of the EkycActivity. Any other index treats the argument as a
 * Throwable, prints it and shows a network error. Results that arrive while the activity is not in
 * the foreground change no view.
 */
package app.patientinfo;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListResultConsumer implements ThrowingConsumer {
    // selects which callback accept() performs
    public final int caseIndex;
    public final DeclarationPresenter owner;

    @Override
    public final void accept(Object p) {
        switch (this.caseIndex) {
            case 0:
                final DeclarationPresenter owner1 = this.owner;
                final BaseResponse response1 = (BaseResponse) p;
                if (((EkycActivity) owner1.view).isForeground) {
                    final DeclarationView view1 = owner1.view;
                    final ArrayList data = ((ListResponse) response1.getObject()).getData();
                    // Fragments are read at delivery time, so a CatalogDataView added later never
                    // receives this list.
                    final Iterator<Fragment> i = ((EkycActivity) view1).getSupportFragmentManager().getFragments().iterator();
                    while (i.hasNext()) {
                        final Fragment next = i.next();
                        if (next instanceof CatalogDataView) {
                            ((CatalogDataView)next).showDocumentTypes(data);
                        }
                    }
                    return;
                } else {
                    return;
                }
            default:
                final DeclarationPresenter owner2 = this.owner;
                final Throwable t = (Throwable) p;
                t.printStackTrace();
                // Only the on-screen message depends on the foreground check; the stack trace
                // above is printed regardless.
                if (((EkycActivity) owner2.view).isForeground) {
                    ((EkycActivity) owner2.view).showError(ApiErrors.getNetworkError(t));
                    return;
                } else {
                    return;
                }
        }
    }

    public ListResultConsumer(final DeclarationPresenter declarationPresenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = declarationPresenter;
    }
}
