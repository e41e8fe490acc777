/*
 * Delivers a successful response to the registration screens, choosing the branch by the type
 * given at construction. It acts only while VaccineRegistrationActivity.resumed is true. Type 0
 * treats the response object as a ListResponse and hands its data list to every CatalogCallback
 * fragment. Any other type reads the object as a DefaultResponse and tells every
 * VaccineBookingView fragment that a cancellation succeeded.
 */
package app.vaccine;

import androidx.fragment.app.Fragment;

import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

public final class ResponseHandler implements ThrowingConsumer {
    public final int type;
    public final VaccineRegistrationPresenter presenter;

    public ResponseHandler(VaccineRegistrationPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {
        switch (this.type) {
            case 0:
                VaccineRegistrationPresenter presenter = this.presenter;
                BaseResponse response = (BaseResponse) result;
                if (VaccineRegistrationActivity.resumed) {
                    BaseCallback callback = presenter.hostView;
                    // A null response object becomes an empty list, so catalog fragments get an
                    // empty list rather than null.
                    ArrayList vaccines = response.getObject() != null ? ((ListResponse) response.getObject()).getData() : new ArrayList();
                    // hostView must be a VaccineRegistrationActivity; fragments are matched by
                    // interface, so one response can reach several fragments or none.
                    for (Fragment fragment : ((VaccineRegistrationActivity) callback).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogCallback) {
                            ((CatalogCallback) fragment).onCatalogLoaded(vaccines);
                        }
                    }
                }
                return;
            default:
                VaccineRegistrationPresenter presenter2 = this.presenter;
                BaseResponse response2 = (BaseResponse) result;
                if (VaccineRegistrationActivity.resumed) {
                    BaseCallback callback2 = presenter2.hostView;
                    ((DefaultResponse) response2.getObject()).getData();
                    for (Fragment fragment : ((VaccineRegistrationActivity) callback2).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof VaccineBookingView) {
                            ((VaccineBookingView) fragment).onCancelSuccess();
                        }
                    }
                }
                return;
        }
    }
}
