/*
 * Handles the outcome of a forgot-password OTP request and links the screen to its presenter.
 * onViewReady builds an OtpPresenter when none is set, and that constructor hands itself back
 * through onResult before start runs. handleOtpResult is the response path. On failure it resets
 * the loader with state 2 and shows a dialog. On success it opens the OTP entry activity and
 * passes along the phone number the user typed.
 */
package app.otp;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.ui.main.quenmatkhau.nhapotp.NhapOTPActivity_;

import app.base.BaseFragment;
import app.dialog2.DialogUtils;

public class ForgotPasswordBaseFragment extends BaseFragment implements OtpScreen {
    /**
     * Bound by ForgotPasswordFragment.bindViews and cleared in its onDestroyView.
     */
    public MaterialEditText phoneInput;

    public Button sendOtpButton;

    public ImageView backButton;

    /**
     * Trimmed phone text saved on each valid click, before normalization; handleOtpResult forwards
     * this raw form to the next screen.
     */
    public String phoneNumber = "";

    public OtpView presenter;

    /**
     * A null error means the request succeeded. Any non-null error closes the loader and shows a
     * dialog instead of moving on.
     */
    public final void handleOtpResult(Constants.NetworkError error) {
        if (error != null) {
            setLoaderState2(2, null);
            // OTHER errors show their value in a non-cancelable notice. The one exception is "not
            // found", matched ignoring case, which is replaced with a fixed message about an
            // unregistered phone number.
            if (error == Constants.NetworkError.OTHER) {
                String mess = error.getValue();
                    if (error.getValue().equalsIgnoreCase("not found")) {
                        mess = "Số điện thoại chưa tồn tại trên hệ thống";
                    }
                DialogUtils.showNoticeDialogNonCancelable(context, context.getResources().getString(R.string.thong_bao),mess,
                        context.getResources().getString(R.string.dongy),null);
            }
            else {
                // Every other error kind goes to the generic network-error dialog.
                DialogUtils.showNetworkErrorDialog(context, error.getValue(), null);
            }
        } else {
            // The next screen reads the phone number under the "eTaiKhoan" key.
            Intent intent = new Intent(activity, NhapOTPActivity_.class);
            intent.putExtra("eTaiKhoan", phoneNumber);
            // ActivityCompat.startActivityForResult needs an Activity and uses request code 1; any
            // other host starts the screen without asking for a result.
            if (activity instanceof Activity) {
                ActivityCompat.startActivityForResult(activity, intent, 1, null);
            } else {
                activity.startActivity(intent, null);
            }
        }
    }

    @Override
    public final void onViewReady() {
        // No assignment is needed here: the OtpPresenter constructor calls onResult, which sets
        // presenter before start is reached.
        if (presenter == null) {
            new OtpPresenter(this);
        }
        presenter.start();
    }

    @Override
    public final void onResult(OtpView presenter) {
        this.presenter = (OtpView) presenter;
    }
}
