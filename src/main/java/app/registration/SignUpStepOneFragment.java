/*
 * Builds the first registration page on top of PersonalInfoFragment. It inflates its own layout
 * when the base class returns no view, looks up its views through findView against contentView,
 * and attaches the click handlers in onViewsBound. The per-instance AccountStore connects these
 * steps: onCreate registers the fragment with it while the base class is created, and
 * onViewCreated asks it to notify its listeners once the view exists. onDestroyView drops every
 * bound view reference, so the next view is bound from scratch.
 */
package app.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;

import java.util.HashMap;

import app.dialog2.FormatUtils;
import app.dialog2.Session;
import app.drm.DrmHelper;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

/**
 * Registration step one: binds the form views through its own AccountStore and checks every
 * field on submit before passing the values to the presenter.
 */
public final class SignUpStepOneFragment extends PersonalInfoFragment implements ViewFinder, ViewBinder {
    public static final int INITIAL_VALUE = 0x0;
    public View contentView;
    /**
     * Per-instance store that onCreate makes current for the length of super.onCreate and that
     * onViewCreated notifies.
     */
    public final AccountStore notifier = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        // This fragment's notifier is the current one only while the base class is created
        AccountStore notifier = this.notifier;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        super.onCreate(bundle);
        // Puts back whichever store was current before, so the swap does not outlive the base
        // class's onCreate.
        AccountStore.currentInstance = previous;
    }

    public SignUpStepOneFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        // Returns null before onCreateView has run or after onDestroyView, because contentView is
        // null then.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewsBound(ViewFinder finder) {
        // The view ids do not follow the field names. fullNameInput is the password field,
        // idNumberInput the repeated password, emailInput the phone number and phoneInput the full
        // name, and the checks below treat them that way.
        fullNameInput = (MaterialEditText) finder.findView(R.id.edtMatKhau);
        idNumberInput = (MaterialEditText) finder.findView(R.id.edtReMatKhau);
        emailInput = (MaterialEditText) finder.findView(R.id.edtSoDienThoai);
        phoneInput = (MaterialEditText) finder.findView(R.id.edtHoVaTen);
        agreeCheckBox = (CheckBox) finder.findView(R.id.cbDongY);
        submitButton = (Button) finder.findView(R.id.btnDangKy);
        // avatarView and iconView are the show-password toggles for the two password fields.
        avatarView = (ImageView) finder.findView(R.id.btnShowPassword);
        iconView = (ImageView) finder.findView(R.id.btnShowRePassword);
        View backButton = finder.findView(R.id.btnBack);
        View txtDieuKhoan = finder.findView(R.id.txtDieuKhoan);
        // setting up submit button listener
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager inputManager = (InputMethodManager)
                            hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // The keyboard is hidden only when some view has focus, since that view
                    // supplies the window token.
                    if (inputManager != null && hostActivity.getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow(hostActivity.getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                    // Every check runs even after one fails, so each invalid field shows its error
                    // at once; submitting needs all four flags true.
                    boolean dongY = true;
                    if (!agreeCheckBox.isChecked()) {
                        agreeCheckBox.setError("Bạn chưa đồng ý điều khoản sử dụng");
                        dongY = false;
                    } else {
                        agreeCheckBox.setError(null);
                    }

                    boolean checkPhone = true;

                    // The phone number is trimmed before the format check, and the same trimmed
                    // text is normalized when it is submitted.
                    if (DrmHelper.isTextEmpty(emailInput)) {
                        emailInput.setError("Bạn chưa nhập số điện thoại");
                        checkPhone = false;
                    } else if (!FormatUtils.isValidPhone(emailInput.getEditableText().toString().trim())) {
                        emailInput.setError("Số điện thoại không đúng định dạng");
                        checkPhone = false;
                    } else {
                        emailInput.setError(null);
                    }

                    boolean checkName = true;
                    if (DrmHelper.isTextEmpty(phoneInput)) {
                        phoneInput.setError(context.getResources()
                                .getString(R.string.chua_nhap_ho_ten));
                        checkName = false;
                    } else {
                        phoneInput.setError(null);
                    }

                    boolean checkSame = true;
                    if (DrmHelper.isTextEmpty(fullNameInput)) {
                        fullNameInput.setError("Bạn chưa nhập mật khẩu");
                        checkSame = false;
                    } else if (fullNameInput.getEditableText().toString().length() < 6) {
                        fullNameInput.setError(context.getResources()
                                .getString(R.string.matkhau_chua_itnhat_6_kitu));
                        checkSame = false;
                    } else {
                        fullNameInput.setError(null);
                    }

                    // The confirmation check runs even when the first password failed, and it
                    // shares checkSame. Equality compares the exact untrimmed strings.
                    if (DrmHelper.isTextEmpty(idNumberInput)) {
                        idNumberInput.setError("Bạn chưa nhập xác nhận mật khẩu");
                        checkSame = false;
                    } else if (!fullNameInput.getEditableText().toString()
                            .equals(idNumberInput.getEditableText().toString())) {
                        idNumberInput.setError(context.getResources()
                                .getString(R.string.mat_khau_chua_trung_khop));
                        checkSame = false;
                    } else {
                        idNumberInput.setError(null);
                    }

                    if (dongY && checkPhone && checkName && checkSame) {
                        if (presenter != null) {
                            // The phone number from emailInput is normalized, the name is trimmed
                            // and the password is taken untrimmed.
                            String email = FormatUtils.normalizePhone(
                                    emailInput.getEditableText().toString().trim());
                            String phone = phoneInput.getEditableText().toString().trim();
                            String password = fullNameInput.getEditableText().toString();

                            // Clearing the shared code keeps OtpBaseFragment.onResume from filling
                            // in an old code. Starting SMS user consent with a null sender accepts
                            // a message from any sender.
                            Session.getInstance().value = "";
                            SmsRetriever.getClient(context).startSmsUserConsent(null);

                            // login receives the name (in the local phone), then the normalized
                            // number (in email), the password and the checkbox state, which is
                            // always true by this point.
                            presenter.login(phone, email, password,
                                    agreeCheckBox.isChecked());
                        } else {
                            Toast.makeText(getContext(), "Có lỗi đăng ký", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }

        if (txtDieuKhoan != null) {
            txtDieuKhoan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity fragmentActivity = getActivity();
                    Intent intent = new Intent(fragmentActivity, DieuKhoanSuDungActivity_.class);
                    intent.putExtra("dieuKhoan", true);
                    // Opens the terms screen with the dieuKhoan extra set to true, under request
                    // code 1.
                    startActivityForResult(intent, 1);
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dirty records whether the password is shown. Each tap flips it and switches
                    // between plain and masked text, along with the matching icon.
                    dirty = !dirty;
                    if (dirty) {
                        // password + show
                        fullNameInput.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                        avatarView.setImageResource(R.drawable.ic_visibility_on_24px);
                    } else {
                        // text + hide
                        fullNameInput.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                        avatarView.setImageResource(R.drawable.ic_visibility_off);
                    }
                }
            });
        }

        if (iconView != null) {
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // submitted works like dirty, but for the repeated-password field and
                    // iconView.
                    submitted = !submitted;
                    if (submitted) {
                        idNumberInput.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                        iconView.setImageResource(R.drawable.ic_visibility_on_24px);
                    } else {
                        idNumberInput.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                        iconView.setImageResource(R.drawable.ic_visibility_off);
                    }
                }
            });
        }
        // setupViews runs only after every listener is attached.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Any view from the base class is used as is; otherwise step one's layout is inflated.
        // contentView must be set here for findView to resolve ids.
        if ((contentView = super.onCreateView(inflater, container, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fragment_dang_ky_step1, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Every bound view is nulled so none is held past the view's lifetime; onViewsBound
        // assigns them again for a new view.
        super.onDestroyView();
        contentView = null;
        fullNameInput = null;
        idNumberInput = null;
        emailInput = null;
        phoneInput = null;
        agreeCheckBox = null;
        submitButton = null;
        avatarView = null;
        iconView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notifying after super.onViewCreated means contentView is already set when listeners look
        // up views.
        notifier.notifyListeners(this);
    }
}
