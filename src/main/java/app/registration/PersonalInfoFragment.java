/*
 * Form page for personal details inside SmsOtpActivity. Once its view is ready it picks up the
 * activity's presenter and, if a user name is already stored, shows that name as a locked phone
 * number. Pressing back asks for confirmation before leaving.
 */
package app.registration;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.data.calls.AuthManager;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.callbacks3.UiCallbackHandler;

import com.rengwuxian.materialedittext.MaterialEditText;

public class PersonalInfoFragment extends BaseFragment implements BaseActivity.BackPressedListener {

    public static final int INITIAL_STATE = 0;
    public Button submitButton;
    public MaterialEditText fullNameInput;
    public MaterialEditText idNumberInput;
    public MaterialEditText phoneInput;
    public CheckBox agreeCheckBox;
    public ImageView avatarView;
    public ImageView iconView;
    public MaterialEditText emailInput;
    public boolean dirty = false;
    public boolean submitted = false;
    public SmsOtpActivity hostActivity;
    public OtpView presenter;

    @Override
    public void onViewReady() {
        hostActivity = (SmsOtpActivity) getActivity();
        // getActivity() returns null when the fragment is detached, and in that case presenter
        // stays unset.
        if (hostActivity != null) {
            presenter = hostActivity.presenter;
            String phone = AuthManager.getInstance().getUserName();
            // A non-empty stored name locks the field; otherwise the user types the phone number.
            if (!FormatUtils.isNullOrEmpty(phone)) {
                phoneInput.setEnabled(false);
                phoneInput.setText(phone);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog's answer is handled by UiCallbackHandler, which receives this fragment.
        DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new UiCallbackHandler(this, 16));
    }
}
