/*
 * Holds the form state and widgets shared by the change-phone screen, takes the presenter from its
 * hosting OtpActivity once the view is ready, and asks for confirmation before leaving on back
 * press.
 */
package app.otp2;

import android.widget.Button;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.CallbackDispatcher2;
import app.dialog2.DialogUtils;

public class CredentialsFragment extends BaseFragment implements
        BaseActivity.BackPressedListener {
    public static final int DEFAULT_STATE;

    /**
     * Text fields start empty rather than null, so isEmpty checks work before the first submit.
     */
    public String currentPhone = "";
    public String newPhone = "";
    public String password = "";

    public OtpActivity otpActivity;
    public OtpPresenter presenter;
    public boolean passwordVisible = false;

    public MaterialEditText phoneInput;
    public MaterialEditText passwordInput;
    public Button submitButton;
    public ImageView backButton;
    public ImageView showPasswordButton;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onViewReady() {
        // The cast throws ClassCastException if the host is not an OtpActivity; with no activity,
        // otpActivity becomes null and presenter is left unchanged.
        final OtpActivity activity = (OtpActivity) getActivity();
        this.otpActivity = activity;
        if (activity != null) {
            presenter = activity.presenter;
        }
    }

    /**
     * Handles the back press event by displaying a confirmation dialog.
     */
    @Override
    public final void onBackPressed() {
        DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?",
                new CallbackDispatcher2(this, 18));
    }
}
