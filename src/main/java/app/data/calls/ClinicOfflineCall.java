/*
 * Handles two unrelated jobs with the same four fields. As a consumer, it checks the verification
 * response for an EkycVerifyPresenter and either hides loading and continues with uploadCccdImages
 * using the three stored strings, or shows a failure on the view. As a function, it reads the
 * first field as an Integer and asks CatalogService.getDmPhongKhamOffline with it and the three
 * strings.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.service.CatalogService;

import app.ekyc.EkycVerifyPresenter;
import app.ekyc.VerifyProfileActivity;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;

/**
 * Used as a response consumer (presenter held in {@code presenter}) or as a catalog call
 * (an Integer held in {@code presenter}).
 */
public final class ClinicOfflineCall implements ThrowingFunction, ThrowingConsumer {
    public final Object presenter;
    public final String first;
    public final String second;
    public final String third;

    public ClinicOfflineCall(Object presenter, String first, String second, String third) {
        this.presenter = presenter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object value) {
        EkycVerifyPresenter presenter = (EkycVerifyPresenter) this.presenter;
        String first = this.first;
        String second = this.second;
        String third = this.third;
        BaseResponse response = (BaseResponse) value;
        // When the activity is not in the foreground, the response is dropped without any UI
        // update.
        boolean visible = ((VerifyProfileActivity) presenter.view).isForeground;
        if (visible) {
            ((VerifyProfileActivity) presenter.view).showLoading(false);
            if (response == null) {
                ((VerifyProfileActivity) presenter.view).showVerifyFailedWithError(Constants.NetworkError.OTHER);
            } else {
                // getState() returns a Boolean, so the null check comes first; a null state counts
                // as failure and shows the response message.
                if (response.getState() != null && response.getState()) {
                    presenter.uploadCccdImages(first, second, third);
                } else {
                    Constants.NetworkError error = Constants.NetworkError.OTHER;
                    error.setValue(response.getMessage());
                    ((VerifyProfileActivity) presenter.view).showVerifyFailedWithError(error);
                }
            }
        }
    }

    @Override
    public final Object apply(Object api) {
        // Valid only when this object was built with an Integer in presenter; otherwise the cast
        // throws.
        Integer loai = (Integer) this.presenter;
        String first = this.first;
        String second = this.second;
        String third = this.third;
        return ((CatalogService) api).getDmPhongKhamOffline(loai, first, second, third);
    }
}
