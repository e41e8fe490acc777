/*
 * Handles the province-list call for the support request. Mode 0 treats its input as a Throwable
 * and reports it to the activity, and any other mode treats it as the service response. A
 * successful list is converted to Province objects and handed to each ProvinceListener fragment
 * the activity yields. Both paths cast the repository's view to ChatActivity.
 */
package app.chat;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;
import java.util.Iterator;

import app.lottie.StringBuilderFactory;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ProvinceListConsumer implements ThrowingConsumer {
    public final int mode;
    public final SupportRequestRepository presenter;

    @Override
    public final void accept(Object consumer) {
        switch (this.mode) {
            case 0:
                {
                    Throwable error = (Throwable) consumer;
                    error.printStackTrace();
                    ApiService view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((ChatActivity) view).notifyChatNetworkError(networkError);
                    return;
                }
            default:
                {
                    BaseResponseQLHK response = (BaseResponseQLHK) consumer;
                    ArrayList listPro;
                    ApiService view;
                    // A null result skips the error-code check and sends null to the listeners,
                    // which CategoryFragment treats as no data.
                    if (response.getResult() != null) {
                        // A non-zero error code turns the result text into a message for the
                        // activity instead of a list.
                        if (response.getErrorCode().intValue() != 0) {
                            ApiService errorView = presenter.view;
                            String message = response.getResult().toString();
                            ((ChatActivity) errorView).dispatchMessage(message);
                            return;
                        }
                        // A result that is not a list ends the call without notifying any
                        // listener.
                        if (!(response.getResult() instanceof ArrayList)) {
                            return;
                        }
                        // The parsed JSON list holds generic maps, which are mapped here into
                        // Province instances.
                        listPro = GsonQLHKUtils.mapListFromLinkedTreeMap(response.getResult(), Province.class);
                        view = presenter.view;
                    } else {
                        view = presenter.view;
                        listPro = null;
                    }
                    // Every fragment that implements ProvinceListener gets the same list.
                    Iterator it = StringBuilderFactory.iterateFragments((ChatActivity) view);
                    while (it.hasNext()) {
                        Fragment next = (Fragment) it.next();
                        if (next instanceof ProvinceListener) {
                            ((ProvinceListener) next).onProvincesLoaded(listPro);
                        }
                    }
                    return;
                }
        }
    }

    public ProvinceListConsumer(SupportRequestRepository presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
