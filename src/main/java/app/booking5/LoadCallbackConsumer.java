/*
 * Handles the two outcomes of a RegistrationPresenter request, chosen by kind. With kind 0 the
 * argument is a Throwable, logged under the tag loadTinhThanh. If BookingActivity is in the
 * foreground, the matching NetworkError is also sent to the view. Any other kind treats the
 * argument as a successful BaseResponse and, again only in the foreground, forwards its list data
 * to the presenter's onProfilesLoaded. In both paths the presenter's view must be a
 * BookingActivity for the casts to succeed.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import app.util.errors.ApiErrors;
import app.booking4.BookingActivity;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

public final class LoadCallbackConsumer implements ThrowingConsumer {
    public final int kind;
    public final RegistrationPresenter presenter;

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                RegistrationPresenter owner = presenter;
                Throwable throwable = (Throwable) o;
                AppLogger.instance.w(throwable, owner.TAG, "loadTinhThanh throw exception");
                ((BookingActivity) (Object) owner.view).getClass();
                boolean inForeground;
                if (BookingActivity.isInForeground) {
                    inForeground = true;
                } else {
                    inForeground = false;
                }
    
                if (inForeground) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable);
                    ((BookingActivity) (Object) owner.view).dispatchNetworkError(networkError);
                }
                break;
            default:
                owner = presenter;
                BaseResponse baseResponse = (BaseResponse) o;
                ((BookingActivity) (Object) owner.view).getClass();
                // Responses that arrive while the activity is in the background are dropped, not
                // kept for later.
                if (BookingActivity.isInForeground) {
                    inForeground = true;
                } else {
                    inForeground = false;
                }

                if (inForeground) {
                    // An object that is not a ListResponse throws ClassCastException; the list
                    // data goes to onProfilesLoaded with null as its second argument.
                    ListResponse listResponse = (ListResponse) baseResponse.getObject();
                    owner.onProfilesLoaded(listResponse.getData(), null);
                }
        }
    }

    public LoadCallbackConsumer(RegistrationPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
