/*
 * Callbacks for three RegistrationPresenter results, chosen by kind, each acting only while
 * BookingActivity.isInForeground is true. Kind 0 logs a Throwable and dispatches it as a network
 * error. Kind 1 unwraps a ListResponse and hands its data to every DoctorListView fragment. Any
 * other kind adds an uploaded file's URL to owner.fileImage and sends that list to each
 * BookingInfoView.
 */
package app.booking5;

import androidx.fragment.app.Fragment;

import app.booking4.BookingActivity;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import logging.AppLogger;

import java.util.ArrayList;

public final class ResponseConsumer implements ThrowingConsumer {
    private final int kind;
    private final RegistrationPresenter owner;

    public ResponseConsumer(RegistrationPresenter parent, int k) {
        kind = k;
        owner = parent;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Throwable throwable = (Throwable) o;
                // Only the log call runs in the background; the network error is dispatched only
                // in the foreground.
                AppLogger.logger.w(throwable, owner.TAG, "loadQuanHuyen throw exception");
                if (BookingActivity.isInForeground) {
                    ((BookingActivity) owner.view).dispatchNetworkError(ApiErrors.getNetworkError(throwable));
                }
                break;
            }
            case 1: {
                BaseResponse response = (BaseResponse) o;
                if (BookingActivity.isInForeground) {
                    // response.getObject() must be a ListResponse. Its raw data list goes to
                    // showDoctors, which clears the loader but keeps the old list when the new one
                    // is null or empty.
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    for (Fragment fragment : ((BookingActivity) owner.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof DoctorListView) {
                            ((DoctorListView) fragment).showDoctors(data);
                        }
                    }
                }
                break;
            }
            default: {
                BaseResponse response = (BaseResponse) o;
                if (BookingActivity.isInForeground) {
                    // The URL is appended to owner.fileImage only in the foreground; a result
                    // arriving in the background is dropped. The whole list is then sent, so each
                    // form shows every attachment.
                    owner.fileImage.add(new AnhDinhKem(null, ((UrlFileResponse) response.getObject()).getUrl()));
                    // The same owner.fileImage list object is handed to each view. Each new entry
                    // has a null first argument and the returned URL.
                    ArrayList<AnhDinhKem> images = owner.fileImage;
                    for (Fragment fragment : ((BookingActivity) owner.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BookingInfoView) {
                            ((BookingInfoView) fragment).showAttachments(images);
                        }
                    }
                }
                break;
            }
        }
    }
}
