/*
 * Callback for the time-slot request, chosen by caseIndex. Case 0 reports a failure. Every other
 * case takes the response's list and hands it to each attached TimeSlotView. Both paths reach the
 * screen through the presenter's view, and they touch it only while RegistrationActivity.visible
 * is true.
 */
package app.booking6;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListPopulateConsumer implements ThrowingConsumer {
    public final int caseIndex;
    public final RegistrationPresenter presenter;

    @Override
    public final void accept(Object obj) {
        // caseIndex 0 expects obj to be a Throwable; any other value expects a BaseResponse, and
        // the casts throw otherwise.
        switch (this.caseIndex) {
            case 0:
                RegistrationPresenter registrationPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                // The stack trace is printed either way, but the network error is shown only while
                // the registration screen is visible.
                if (RegistrationActivity.visible) {
                    ((RegistrationActivity) registrationPresenter2.view).showError(ApiErrors.getNetworkError(th));
                }
                return;
            default:
                RegistrationPresenter registrationPresenter = this.presenter;
                BaseResponse baseResponse = (BaseResponse) obj;
                if (RegistrationActivity.visible) {
                    ListResponse listResponse = (ListResponse) baseResponse.getObject();
                    ArrayList arrayList = null;
                    // A missing ListResponse or missing data leaves the list null, and that null
                    // is still passed to showSlots.
                    if (listResponse != null && listResponse.getData() != null) {
                        arrayList = listResponse.getData();
                    }
                    // Every attached TimeSlotView gets the same list. With none attached, the
                    // result is dropped silently.
                    Iterator it = ((RegistrationActivity) registrationPresenter.view).getSupportFragmentManager().getFragments().iterator();
                    while (it.hasNext()) {
                        Fragment fragment = (Fragment) it.next();
                        if (fragment instanceof TimeSlotView) {
                            ((TimeSlotView) fragment).showSlots(arrayList);
                        }
                    }
                }
                return;
        }
    }

    public ListPopulateConsumer(RegistrationPresenter registrationPresenter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = registrationPresenter;
    }
}
