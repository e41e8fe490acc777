/*
 * Works either as a catalog call or as an error consumer for the identity verification flow. As a
 * function, kind 0 sends the three strings and extra to getDmBenhVien and other kinds send them to
 * getPhiDichVuV2, with extra read as a String. As a consumer, extra holds an EkycVerifyPresenter,
 * and the three strings are the arguments for uploadCccdImages if the user retries after a network
 * failure.
 */
package app.data.calls;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.service.CatalogService;

import app.common.NetworkErrorCallback;
import app.dialog2.DialogUtils;
import app.ekyc.EkycVerifyPresenter;
import app.ekyc.VerifyProfileActivity;
import app.ekyc.VerifyProfileHost;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;

public final class HospitalListCall implements ThrowingFunction, ThrowingConsumer {
    public HospitalListCall(String first, String second, String third, String extra, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = extra;
    }

    // Selects which catalog call apply() makes; the presenter constructor sets 2.
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final Object extra;

    @Override
    public final void accept(Object value) {
        EkycVerifyPresenter presenter = (EkycVerifyPresenter) this.extra;
        String first = this.first;
        String second = this.second;
        String third = this.third;
        // The value must be a Throwable. Its stack trace is printed before the foreground check,
        // so it is logged even when no UI is updated.
        Throwable error = (Throwable) value;
        error.printStackTrace();
        boolean visible = ((VerifyProfileActivity) presenter.view).isForeground;
        if (visible) {
            ((VerifyProfileActivity) presenter.view).showLoading(false);
            Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
            // Only a timeout or no connectivity offers a retry; any other error shows the system
            // error screen instead.
            if (networkError == Constants.NetworkError.TIME_OUT || networkError == Constants.NetworkError.NO_INTERNET) {
                VerifyProfileHost host = presenter.view;
                // The retry captures the same three strings, so confirming repeats the upload with
                // the original arguments.
                DialogUtils.ConfirmCallback callback = () -> presenter.uploadCccdImages(first, second, third);
                AppCompatActivity fragmentActivity = (VerifyProfileActivity) host;
                // The dialog is non-cancelable, so the user must press one of its two buttons. The
                // R.string.button_dong button runs NetworkErrorCallback kind 2, and the
                // R.string.dongy button runs the retry callback.
                DialogUtils.showConfirmDialogNonCancelable(fragmentActivity, fragmentActivity.getResources().getString(R.string.thong_bao), fragmentActivity.getResources().getString(R.string.network_error),
                        fragmentActivity.getResources().getString(R.string.button_dong), new NetworkErrorCallback(fragmentActivity, networkError, 2),
                        fragmentActivity.getResources().getString(R.string.dongy), callback);
            } else {
                ((VerifyProfileActivity) presenter.view).showVerifyFailedSystemError();
            }
        }
    }

    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                String extra = (String) this.extra;
                return ((CatalogService) api).getDmBenhVien(first, second, third, extra);
            }
            default: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                String extra = (String) this.extra;
                return ((CatalogService) api).getPhiDichVuV2(first, second, third, extra);
            }
        }
    }

    /**
     * This constructor serves the consumer role, so extra then holds a presenter, not a String.
     */
    public HospitalListCall(EkycVerifyPresenter presenter, String first, String second, String third) {
        this.kind = 2;
        this.extra = presenter;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
