/*
 * Shows the form for moving the account to a new phone number. It finds the widgets in its own
 * root view and wires the back, show-password and submit buttons. On submit it validates the new
 * number and password before handing them to the presenter. The inputs and presenter come from
 * CredentialsFragment, which fills presenter and otpActivity in onViewReady, and submission is
 * skipped while otpActivity is null. onCreate and onViewCreated bracket the view's lifecycle with
 * the AccountStore helper: the fragment is registered before creation and its listeners are
 * notified once the view exists.
 */
package app.otp2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.account.Account;

import java.util.HashMap;
import java.util.Objects;

import app.ralvaza.core.AccountStore;
import app.data.calls.AccountManager;
import app.dialog2.FormatUtils;
import app.dialog2.Session;
import views.ViewBinder;
import views.ViewFinder;

public final class ChangePhoneFragment  extends CredentialsFragment implements ViewFinder, ViewBinder {
    public static final int INITIAL_INDEX;
    public View rootView;
    /**
     * Per-fragment helper, made current only during onCreate and told of the fragment in
     * onViewCreated.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final AccountStore lifecycleHelper = this.lifecycleHelper;
        AccountStore prevInstance = AccountStore.currentInstance;
        // currentInstance is swapped in for the duration of super.onCreate and restored
        // afterwards, so code running inside it sees this fragment's helper and any previously
        // current one is kept.
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = prevInstance;
    }

    public ChangePhoneFragment() {
        new HashMap<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId) {
        // Before onCreateView and after onDestroyView rootView is null, so every lookup returns
        // null; the null checks in initViews cover that case.
        return this.rootView == null ? null : (T)this.rootView.findViewById(viewId);
    }

    @Override
    public final void initViews(ViewFinder finder) {
        this.phoneInput = finder.findView(R.id.edtSdtMoi);
        this.passwordInput = finder.findView(R.id.edtMatKhau);
        this.submitButton = finder.findView(R.id.btnTiepTuc);
        this.backButton = finder.findView(R.id.imgBack);
        this.showPasswordButton = finder.findView(R.id.btnShowPassword);

        // Each listener is attached only when its widget was found in the layout.
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Activity activity = ChangePhoneFragment.this.activity;
                    // Throws NullPointerException if the fragment has no activity reference at the
                    // time of the click.
                    Objects.requireNonNull(activity);
                    activity.finish();
                }
            });
        }

        if (this.showPasswordButton != null) {
            this.showPasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CredentialsFragment fragment = ChangePhoneFragment.this;
                    // passwordVisible starts false; each click flips it and swaps both the
                    // transformation and the icon, so plain text shows while it is true.
                    boolean newState = !fragment.passwordVisible;
                    fragment.passwordVisible = newState;
                    if (newState) {
                        fragment.passwordInput.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance());
                        fragment.showPasswordButton.setImageResource(
                                R.drawable.ic_visibility_on_24px);
                    } else {
                        fragment.passwordInput.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                        fragment.showPasswordButton.setImageResource(
                                R.drawable.ic_visibility_off);
                    }
                }
            });
        }

        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChangePhoneFragment changePhoneFragment = ChangePhoneFragment.this;
                    FragmentActivity appCompatActivity = changePhoneFragment.activity;
                    Object systemService = appCompatActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager imm = (InputMethodManager) systemService;
                    boolean checkNotNull = false;
                    // The keyboard is hidden only when both the input manager and a focused view
                    // exist, since the window token comes from the focused view.
                    checkNotNull = (imm != null && appCompatActivity.getCurrentFocus() != null);

                    if (checkNotNull) {
                        imm.hideSoftInputFromWindow(appCompatActivity.getCurrentFocus().getWindowToken(), 0);
                    }

                    String newPhoneInput = changePhoneFragment.phoneInput.getEditableText().toString().trim();
                    changePhoneFragment.newPhone = newPhoneInput;

                    String passwordInput = changePhoneFragment.passwordInput.getEditableText().toString().trim();
                    changePhoneFragment.password = passwordInput;

                    // Without a signed-in account currentPhone keeps its previous value, the empty
                    // string at first, which turns off the same-number check below.
                    Account account = AccountManager.getInstance().getAccount();
                    if (account != null) {
                        changePhoneFragment.currentPhone = account.getTaiKhoan();
                    }

                    // Both fields are checked on every click, so an invalid phone and a short
                    // password show their errors together; phoneValid stays false on either phone
                    // error.
                    boolean phoneValid = false;
                    if (changePhoneFragment.newPhone.isEmpty()) {
                        changePhoneFragment.phoneInput.setError(
                                "Bạn chưa nhập số điện thoại mới");
                    } else {
                        if (!FormatUtils.isValidPhone(changePhoneFragment.newPhone)) {
                            changePhoneFragment.phoneInput.setError(
                                    "Số điện thoại không đúng định dạng");
                        } else {
                            // The normalized current number is compared with the normalized new
                            // number. On a match, the early return skips password validation, so
                            // the password error is left as it was.
                            if (!changePhoneFragment.currentPhone.isEmpty() &&
                                    TextUtils.equals(
                                            FormatUtils.normalizePhone(changePhoneFragment.currentPhone),
                                            FormatUtils.normalizePhone(changePhoneFragment.newPhone))) {
                                changePhoneFragment.phoneInput.setError(
                                        "Số điện thoại này trùng với số điện thoại hiện tại");
                                return;
                            }
                            phoneValid = true;
                            changePhoneFragment.phoneInput.setError(null);
                        }
                    }

                    boolean passwordValid = false;
                    if (changePhoneFragment.password.isEmpty()) {
                        changePhoneFragment.passwordInput.setError(
                                "Bạn chưa nhập mật khẩu");
                    } else {
                        // Passwords of at least six characters pass: "12345" gets the resource
                        // error, while "123456" clears it.
                        int i = 6;
                        if (changePhoneFragment.password.length() >= i) {
                            changePhoneFragment.passwordInput.setError(null);
                            passwordValid = true;
                        } else {
                            String errorMessage = changePhoneFragment.context
                                    .getResources()
                                    .getString(
                                            R.string.matkhau_chua_itnhat_6_kitu);
                            changePhoneFragment.passwordInput.setError(errorMessage);
                        }
                    }

                    // A non-null otpActivity also means presenter was assigned from it in
                    // onViewReady.
                    if (phoneValid && passwordValid && changePhoneFragment.otpActivity != null) {
                        // Clears any code kept from an earlier SMS so the OTP screen does not fill
                        // in a stale value, then starts the SMS user-consent listener; a null
                        // sender accepts a message from any number.
                        Session.getInstance().value = "";
                        SmsRetriever.getClient(changePhoneFragment.context)
                                .startSmsUserConsent(null);
                        // Both numbers are normalized before reaching the presenter, matching the
                        // form used in the comparison above.
                        String currentPhone = FormatUtils.normalizePhone(changePhoneFragment.currentPhone);
                        changePhoneFragment.presenter.setCurrentPhone(currentPhone);
                        changePhoneFragment.presenter.setNewPhone(
                                FormatUtils.normalizePhone(changePhoneFragment.newPhone));
                        changePhoneFragment.presenter.setPassword(changePhoneFragment.password);
                        // confirmAccount reads the three values just set, so the setters must run
                        // first.
                        changePhoneFragment.presenter.confirmAccount();
                    }
                }
            });
        }

        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
                                   Bundle bundle) {
        // The base class view is used when it provides one; otherwise the change-phone layout is
        // inflated without attaching it, as onCreateView requires, and either way it is kept in
        // rootView for findView.
        View view = super.onCreateView(inflater, parent, bundle);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_doi_so_dien_thoai, parent, false);
        }
        this.rootView = view;
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and widget references after the view is destroyed makes findView
        // return null and keeps the old hierarchy from being held until the view is recreated.
        this.rootView = null;
        this.phoneInput = null;
        this.passwordInput = null;
        this.submitButton = null;
        this.backButton = null;
        this.showPasswordButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners registered in onCreate are notified once the view hierarchy exists.
        this.lifecycleHelper.notifyListeners(this);
    }

}
