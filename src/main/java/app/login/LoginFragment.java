/*
 * Login fragment that inflates the login layout, fills its view fields through findViewCompat on
 * rootView and wires a click listener to each view present. The fragment's own AccountStore is
 * made current only while super.onCreate runs, and its listeners are notified once the view
 * exists. Pressing the submit view does one of two things: it validates the phone and password and
 * passes them to the presenter, or, when the stored biometric flag is on, it starts a
 * BiometricHelper prompt. Other views open the register, same-day exam, forgot-password and SSO
 * screens for a result, close the host activity, toggle password visibility or forget the saved
 * biometric account.
 */
package app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import app.data.calls.AccountManager;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.drm.DrmHelper;
import app.ui2.BiometricHelper;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.dangky.DangKyActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhamngay.DangKyKhamNgayActivity_;
import com.briveren.it3.ralvaza.ui.main.quenmatkhau.QuenMatKhauActivity_;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment Đăng nhập
 */
@SuppressLint("NonConstantResourceId")
public final class LoginFragment extends LoginScreen implements ViewFinder, ViewBinder {

    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    /**
     * Per-fragment store that stands in as AccountStore.currentInstance during onCreate and is
     * notified in onViewCreated.
     */
    public final AccountStore bindings = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedLiveData) {
        // AccountStore.currentInstance points at this fragment's bindings only for the duration of
        // super.onCreate. The previous value is put back right after, so the swap never outlives
        // this call.
        AccountStore previousBinders = AccountStore.currentInstance;
        AccountStore.currentInstance = bindings;
        AccountStore.addListener(this);
        super.onCreate(savedLiveData);
        AccountStore.currentInstance = previousBinders;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedLiveData) {
        rootView = super.onCreateView(inflater, container, savedLiveData);
        // The superclass view is used if it supplies one. Otherwise fragment_dang_nhap is inflated
        // with attachToRoot false, because the fragment manager attaches the returned view itself.
        return (rootView == null) ? rootView = inflater.inflate(R.layout.fragment_dang_nhap, container, false) : rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view now exists, so findViewCompat can resolve ids when the store's listeners run.
        // The fragment was registered with AccountStore.addListener in onCreate.
        bindings.notifyListeners(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment instance can outlive its view, so every view reference is dropped here. A
        // later onCreateView and bindViews fill them again.
        rootView = null;
        logoImage = null;
        passwordInput = null;
        accountInput = null;
        rememberCheckBox = null;
        registerText = null;
        loadingLayout = null;
        loginButton = null;
        bannerImage = null;
        biometricPromptText = null;
        normalLoginLayout = null;
        biometricLoginLayout = null;
        userNameText = null;
        fingerprintIcon = null;
    }

    public LoginFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findViewCompat(int id) {
        // Returns null whenever rootView is unset, that is before onCreateView and after
        // onDestroyView. The cast to T is unchecked, so a wrong type fails at the caller's
        // assignment.
        return (T) ((rootView == null) ? null : rootView.findViewById(id));
    }

    @Override
    public void bindViews(ViewFinder finder) {
        // Field names differ from what the views do, so go by the ids. loadingLayout (btnDangNhap)
        // submits the login, loginButton (btnDangKy) opens registration, registerText (tvQuenMk)
        // opens forgot-password, bannerImage (ivClose) closes the activity and logoImage
        // (btnShowPassword) toggles password visibility.
        logoImage = (ImageView)  finder.findViewCompat(R.id.btnShowPassword);
        passwordInput = (MaterialEditText)  finder.findViewCompat(R.id.edtMatKhau);
        accountInput = (MaterialEditText)  finder.findViewCompat(R.id.edtTaiKhoan);
        rememberCheckBox = (CheckBox)  finder.findViewCompat(R.id.cbGhiNho);
        registerText = (TextView)  finder.findViewCompat(R.id.tvQuenMk);
        loadingLayout = (LinearLayout)  finder.findViewCompat(R.id.btnDangNhap);
        loginButton = (Button)  finder.findViewCompat(R.id.btnDangKy);
        bannerImage = (ImageView)  finder.findViewCompat(R.id.ivClose);
        biometricPromptText = (TextView)  finder.findViewCompat(R.id.textDangNhap);
        normalLoginLayout = (LinearLayout)  finder.findViewCompat(R.id.noSinhTracHoc);
        biometricLoginLayout = (LinearLayout)  finder.findViewCompat(R.id.coSinhTracHoc);
        userNameText = (TextView)  finder.findViewCompat(R.id.tvName);
        fingerprintIcon = (ImageView)  finder.findViewCompat(R.id.imgVanTay);
        // These three views only need click listeners, so they stay local instead of being kept as
        // fields.
        final View reloadButton = finder.findViewCompat(R.id.img_reload_ho_so);
        final View preNcovi19View = finder.findViewCompat(R.id.tvDangKyKhamNgay);
        final View dorriNexBtn = finder.findViewCompat(R.id.tvDangNhapDorriNex);
        // Each listener is attached only when its view exists in the inflated layout.
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forget the saved account and switch back to the normal login form
                    AccountManager.getInstance().getClass();
                    // This removes the remember flags and credentials, blanks the stored name and
                    // biometric credentials, and turns the biometric flag off. As a result, the
                    // next submit press takes the typed-password path.
                    PrefsManager.getInstance().remove("ncovi_doctor_remember_login");
                    PrefsManager.getInstance().remove("ncovi_doctor_remember_account");
                    PrefsManager.getInstance().remove("ncovi_doctor_remember_password");
                    PrefsManager.getInstance().put("", "ncovi_doctor_user_name");
                    PrefsManager.getInstance().put(Boolean.FALSE, "ncovi_doctor_sinh_trac_hoc");
                    rememberCheckBox.setChecked(false);
                    PrefsManager.getInstance().put("", "ncovi_doctor_remember_account_sinh_trac");
                    PrefsManager.getInstance().put("", "ncovi_doctor_remember_password_sinh_trac");
                    accountInput.setText("");
                    passwordInput.setText("");
                    // The form is reset to match: both fields empty, the normal layout shown, and
                    // the biometric layout and fingerprint icon hidden.
                    biometricPromptText.setVisibility(View.VISIBLE);
                    fingerprintIcon.setVisibility(View.GONE);
                    normalLoginLayout.setVisibility(View.VISIBLE);
                    biometricLoginLayout.setVisibility(View.GONE);
                }
            });
        }
        if (loadingLayout != null) {
            loadingLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The biometric flag reads as false when it was never stored, so without a
                    // saved biometric account the typed credentials are validated and submitted.
                    if(!(boolean) PrefsManager.getInstance().getOrDefault(Boolean.FALSE, Boolean.class, "ncovi_doctor_sinh_trac_hoc")) {
                        if (validate()) {
                            // The phone is trimmed and then normalized before sending. The
                            // password goes as typed, untrimmed.
                            presenter.onAccountLinked(FormatUtils.normalizePhone(accountInput.getText().toString().trim()), passwordInput.getText().toString());
                        }
                    }else{
                        // A new BiometricHelper is built on each press, with the host activity and
                        // this fragment.
                        BiometricHelper biometricHelper = new BiometricHelper(activity, LoginFragment.this);

                        biometricHelper.authenticate(true);
                    }

                }
                // Both fields are checked without returning early, so both error messages can show
                // at once. A field that passes has its error cleared.
                private boolean validate(){
                    boolean valid=true;
                    if(DrmHelper.isTextEmpty(passwordInput))
                    {
                        valid=false;
                        passwordInput.setError("Bạn chưa nhập mật khẩu");
                    }
                    else
                        passwordInput.setError(null);
                    if(DrmHelper.isTextEmpty(accountInput))
                    {
                        valid = false;
                        accountInput.setError("Bạn chưa nhập số điện thoại");
                    }
                    else{
                        String phone = accountInput.getEditableText().toString().trim();
                        boolean vld = false;
                        // Text that trims to empty leaves vld false and ends in the format error.
                        if (!TextUtils.isEmpty(phone)) {
                            // matches() needs the whole trimmed text to fit one alternative. The
                            // first is a prefix of +84, 84 or 0 followed by exactly nine digits,
                            // as in 0912345678 or +84912345678. The second is thirteen digits.
                            // Both 091234567 (eight digits after 0) and 912345678 (no prefix)
                            // fail.
                            Pattern r  = Pattern.compile("(^(\\+84|84|0))+([0-9]{9})$|[0-9]{13}$");
                            Matcher m = r.matcher(phone);
                            vld = m.matches();
                        }
                        if (vld) {
                            accountInput.setError(null);
                        } else {
                            valid = false;
                            accountInput.setError("Số điện thoại hoặc PID không đúng định dạng");
                        }
                    }
                    return  valid;
                }
            });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DangKyActivity_.class);
                    // Registration uses request code 10001 and the same-day exam screen uses
                    // 10021. Forgot-password and the SSO login both use 1.
                    startActivityForResult(intent, 10001);
                }
            });
        }
        if (preNcovi19View != null) {
            preNcovi19View.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DangKyKhamNgayActivity_.class);
                    startActivityForResult(intent, 10021);
                }
            });
        }
        if (registerText != null) {
            registerText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), QuenMatKhauActivity_.class);
                    // This shares request code 1 with the SSO login but leaves pendingRequestCode
                    // unchanged.
                    startActivityForResult(intent, 1);
                }
            });
        }
        if (bannerImage != null) {
            bannerImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ACTIVITY_ACTION_CLOSE", true);
                    // The caller receives OK with ACTIVITY_ACTION_CLOSE set to true.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
        if (logoImage != null) {
            logoImage.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HideReturnsTransformationMethod shows the characters in plain text, and
                    // PasswordTransformationMethod masks them again. The icon flips to match each
                    // state.
                    showPassword = !showPassword;
                    if (showPassword) {
                        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        logoImage.setImageResource(R.drawable.ic_visibility_on_24px);
                    } else {
                        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        logoImage.setImageResource(R.drawable.ic_visibility_off);
                    }
                }
            });
        }
        if (dorriNexBtn != null) {
            dorriNexBtn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The SSO log-in's tokens come back to onActivityResult (request 1, case 7).
                    Intent intent = new Intent(getActivity(), DorriNexLoginWebActivity.class);
                    // Both extras ask the web login activity to return an access token and an ID
                    // token.
                    intent.putExtra("GET_ACCESS_TOKEN", true);
                    intent.putExtra("GET_ID_TOKEN", true);
                    // This is set before the launch, because request code 1 alone doesn't separate
                    // this flow from the forgot-password screen.
                    pendingRequestCode = 7;
                    startActivityForResult(intent, 1);
                }
            });
        }
        if (rememberCheckBox != null) {
            rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // No action is needed when the option changes
                }
            }
            );
        }
        // setupViews runs only after all view fields are filled and every listener is attached.
        setupViews();
    }
}
