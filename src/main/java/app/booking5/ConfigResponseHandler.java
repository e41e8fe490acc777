/*
 * Routes the outcome of a configuration request back to the booking screen, with one class serving
 * both outcomes through its type field. Type 0 takes a BaseResponse whose object is a ListResponse
 * and hands that response's data list to every CatalogView fragment attached to the activity. Any
 * other type takes a Throwable, logs it under the presenter's TAG and passes the mapped network
 * error to the activity. Both branches reach the activity through the presenter's view, and both
 * act on the screen only while BookingActivity.isInForeground is true.
 */
package app.booking5;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import app.booking4.BookingActivity;
import app.logging.AppLogger;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConfigResponseHandler implements ThrowingConsumer {
    /**
     * Set at construction: 0 means the value is a successful response, and every other number
     * means the value is a Throwable.
     */
    public final int type;
    public final RegistrationPresenter owner;

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0: {
                RegistrationPresenter owner = this.owner;
                BaseResponse result = (BaseResponse) value;
                // When the activity is not in the foreground, the result is dropped without
                // touching any view.
                if (BookingActivity.isInForeground) {
                    BookingView view2 = owner.view;
                    ArrayList list = ((ListResponse) result.getObject()).getData();
                    BookingActivity activity = (BookingActivity) view2;
                    FragmentManager fm = activity.getSupportFragmentManager();
                    List fragments = fm.getFragments();
                    Iterator iterator = fragments.iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = (Fragment) iterator.next();
                        // Fragments that are not CatalogView are skipped, so with none attached
                        // the list goes nowhere.
                        if (!(fragment instanceof CatalogView)) {
                            continue;
                        }
                        ((CatalogView) fragment).showDistricts(list);
                    }
                    return;
                }
                break;
            }
            default: {
                RegistrationPresenter owner = this.owner;
                Throwable error = (Throwable) value;
                // The error is logged before the foreground check, so it is recorded even when the
                // screen is hidden; only the UI dispatch is guarded.
                AppLogger.logger.w(error, owner.TAG, "loadCauHinhCSYT throw exception");
                if (BookingActivity.isInForeground) {
                    BookingView view2 = owner.view;
                    Constants.NetworkError error2 = ApiErrors.getNetworkError(error);
                    BookingActivity activity = (BookingActivity) view2;
                    activity.dispatchNetworkError(error2);
                    return;
                }
                break;
            }
        }
    }

    public ConfigResponseHandler(RegistrationPresenter owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
