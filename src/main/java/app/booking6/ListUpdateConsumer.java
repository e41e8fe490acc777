/*
 * Two-case callback shaped like ListPopulateConsumer, but for ward lists. Case 0 prints a failure
 * and shows it as a network error while the screen is visible. Any other case passes the response
 * list to every attached RegistrationListView through showWards. RegistrationPresenter.loadList
 * also reuses case 0 as the error handler for all its list loads.
 */
package app.booking6;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListUpdateConsumer implements ThrowingConsumer {
    public final int caseIndex;
    public final RegistrationPresenter presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                RegistrationPresenter registrationPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                if (RegistrationActivity.visible) {
                    ((RegistrationActivity) registrationPresenter2.view).showError(ApiErrors.getNetworkError(th));
                }
                return;
            default:
                RegistrationPresenter registrationPresenter = this.presenter;
                BaseResponse baseResponse = (BaseResponse) obj;
                if (RegistrationActivity.visible) {
                    // A null response object becomes an empty list, so showWards gets an empty
                    // list rather than null. A non-null object whose data is null still yields
                    // null.
                    ArrayList data = baseResponse.getObject() != null ? ((ListResponse) baseResponse.getObject()).getData() : new ArrayList();
                    Iterator it = ((RegistrationActivity) registrationPresenter.view).getSupportFragmentManager().getFragments().iterator();
                    while (it.hasNext()) {
                        Fragment fragment = (Fragment) it.next();
                        // Fragments of other types are skipped, and with no RegistrationListView
                        // attached the wards are dropped.
                        if (fragment instanceof RegistrationListView) {
                            ((RegistrationListView) fragment).showWards(data);
                        }
                    }
                }
                return;
        }
    }

    public ListUpdateConsumer(RegistrationPresenter registrationPresenter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = registrationPresenter;
    }
}
