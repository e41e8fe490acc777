/*
 * Concrete reset password fragment. It reads the account and OTP from its arguments, inflates the
 * form and binds the two password fields and four buttons. It checks the input locally before
 * asking the presenter to reset. Views are found through rootView, so lookups only work between
 * onCreateView and onDestroyView. The cancel button opens the login activity, and the two eye
 * icons switch each field between plain and masked text.
 */
package passwordreset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class ResetPasswordFragment extends ResetPasswordBaseFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_MODE;

    public View rootView;
    /**
     * Notifier made AccountStore.currentInstance during onCreate and triggered from onViewCreated
     * with this fragment as its argument.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    static {
        DEFAULT_MODE = 0;
    }

    public ResetPasswordFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is the current one only while the base class is created
        final AccountStore helper = lifecycleHelper;
        final AccountStore previousHelper = AccountStore.currentInstance;
        AccountStore.currentInstance = helper;
        // Arguments are copied into account and otp before super.onCreate runs; a missing key
        // keeps the empty default.
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("eTaiKhoan")) {
                account = arguments.getString("eTaiKhoan");
            }
            if (arguments.containsKey("otp")) {
                otp = arguments.getString("otp");
            }
        }
        super.onCreate(savedInstanceState);
        // Restores whatever instance was current before, so the swap lasts only for this call.
        AccountStore.currentInstance = previousHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the superclass view when it supplies one; otherwise it inflates
        // fragment_dat_lai_mat_khau without attaching it, since the fragment manager adds it to
        // the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dat_lai_mat_khau, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy; findViewById returns null from here
        // until a new view is created.
        rootView = null;
        passwordInput = null;
        confirmPasswordInput = null;
        resetButton = null;
        cancelButton = null;
        showPasswordButton = null;
        showRePasswordButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the new view, passing this fragment, which is also
        // the ViewFinder, to the notifier's listeners.
        lifecycleHelper.notifyListeners(this);
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        final View rootView = this.rootView;
        // Null before onCreateView and after onDestroyView, so callers must handle a missing view.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        // Each lookup goes through the given finder. An id absent from the layout gives null, and
        // the null checks below then skip wiring that control.
        passwordInput = (MaterialEditText) viewFinder.findViewById(R.id.edtMatKhau);
        confirmPasswordInput = (MaterialEditText) viewFinder.findViewById(R.id.edtMatKhauCon);
        resetButton = (Button) viewFinder.findViewById(R.id.btnDatLaiMK);
        cancelButton = (Button) viewFinder.findViewById(R.id.btnBoQua);
        showPasswordButton = (ImageView) viewFinder.findViewById(R.id.btnShowPassword);
        showRePasswordButton = (ImageView) viewFinder.findViewById(R.id.btnShowRePassword);
        RelativeLayout confirmPasswordLayout = (RelativeLayout) viewFinder.findViewById(R.id.rlNhapLaiPass);

        final View cancelView = this.cancelButton;
        if (cancelView != null) {
            // Starts the login activity for a result with request code 10002.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int mode = DangNhapActivity_.DEFAULT_MODE;
                    FragmentActivity activity = getActivity();
                    startActivityForResult(new Intent(activity, DangNhapActivity_.class), 10002);
                }
            });
        }
        final View resetView = this.resetButton;
        if (resetView != null) {
            resetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks stop at the first failure: empty password, then empty confirmation,
                    // then mismatch. While the password is shown as plain text, the confirmation
                    // field is not read and the password itself is used, so the match passes. For
                    // example, abc and abd set the mismatch error on the confirmation field.
                    String password = passwordInput.getEditableText().toString();
                    String confirmPassword = passwordVisible ? password : confirmPasswordInput.getEditableText().toString();
                    if (TextUtils.isEmpty(password)) {
                        passwordInput.setError(context.getText(R.string.ban_chua_nhap_mk));
                    } else if (TextUtils.isEmpty(confirmPassword)) {
                        confirmPasswordInput.setError(context.getText(R.string.chua_nhap_mk_xac_nhan));
                    } else {
                        if (confirmPassword.equals(password)) {
                            // presenter must already be set by onViewReady; account and otp come
                            // from the arguments read in onCreate.
                            presenter.resetPassword(account, otp, password, confirmPassword);
                            return;
                        }
                        confirmPasswordInput.setError(context.getText(R.string.matkhau_xacthuc_khonggiong));
                    }
                }
            });
        }

        final View showPasswordView = this.showPasswordButton;
        if (showPasswordView != null) {
            showPasswordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The assignment flips the flag and the if tests its new value: true shows
                    // plain text with the open-eye icon, and false masks the text again.
                    if (passwordVisible = !passwordVisible) {
                        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        showPasswordButton.setImageResource(R.drawable.ic_visibility_on_24px);
                    } else {
                        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        showPasswordButton.setImageResource(R.drawable.ic_visibility_off);
                    }
                }
            });
        }

        final View showRePasswordView = this.showRePasswordButton;
        if (showRePasswordView != null) {
            showRePasswordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same toggle as above, applied to the confirmation field with its own flag.
                    if (rePasswordVisible = !rePasswordVisible) {
                        confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        showRePasswordButton.setImageResource(R.drawable.ic_visibility_on_24px);
                    } else {
                        confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        showRePasswordButton.setImageResource(R.drawable.ic_visibility_off);
                    }
                }
            });
        }
        setupViews();
    }
}
