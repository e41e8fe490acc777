/*
 * Second page of the flow: it sends a Firebase SMS code to the phone stored in the shared
 * presenter and mirrors typed digits into six boxes. Each onResume starts a fresh send, rebuilds
 * the callbacks, attaches one text watcher to the hidden otpInput and starts a new two-minute
 * OtpCountdownTimer, which onStop cancels. PhoneVerificationCallbacks writes verificationId and
 * resendToken back into this fragment. When showError receives null it opens
 * DatLaiMatKhauActivity_ with the account and code; otherwise it hands the error to the base
 * class.
 */
package account.recovery;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseFragment;
import app.lottie.StringBuilderFactory;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.ui.main.quenmatkhau.datlaimatkhau.DatLaiMatKhauActivity_;

import java.util.concurrent.TimeUnit;

public class OtpVerifyFragment extends BaseFragment implements LoginViewContract {
    public static final int DEFAULT_REQUEST_CODE;
    public PhoneVerificationCallbacks verificationCallbacks;
    /**
     * Null until the first code is sent; PhoneVerificationCallbacks uses that to tell a first send
     * from a later one.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    public String verificationId;
    public FirebaseAuth firebaseAuth;
    public Button submitButton;
    public TextView resendView;
    public TextView[] digitViews;
    public EditText otpInput;
    public String otpCode;
    public TextView timerView;
    public TextView digitOne;
    public TextView digitTwo;
    public TextView digitThree;
    public TextView digitFour;
    public TextView digitFive;
    public TextView digitSix;
    public OtpCountdownTimer countDownTimer;
    public LoginPresenterContract presenter;
    public MovementMethod defaultMovementMethod;
    public String accountPhone = "";
    /**
     * Kept so a repeated onResume removes the old watcher before adding a new one, leaving exactly
     * one attached.
     */
    private TextWatcher otpWatcher;

    static {
        DEFAULT_REQUEST_CODE = 0;
    }

    public OtpVerifyFragment() {
        // Six slots, filled from digitOne to digitSix in onResume; the watcher indexes them by
        // character position.
        digitViews = new TextView[6];
    }

    @Override
    public final void onViewReady() {
        AccountHostActivity activity = (AccountHostActivity) getActivity();
        if (activity != null) {
            presenter = activity.presenter;
        }
    }

    @Override
    public final void showError(Constants.NetworkError networkError) {
        if (networkError != null) {
            setLoaderState2(2, null);
            handleNetworkError2(networkError, true);
        } else {
            // A null error starts the next screen: accountPhone goes under "eTaiKhoan" and otpCode
            // under "otp", with request code 1.
            Intent intent = new Intent(getActivity(), DatLaiMatKhauActivity_.class);
            intent.putExtra("eTaiKhoan", accountPhone);
            intent.putExtra("otp", otpCode);
            startActivityForResult(intent, 1);
        }
    }

    public final void sendOtp(PhoneAuthProvider.ForceResendingToken resendingToken) {
        String rawPhone = presenter.getPhone();
        String formattedPhone;
        // Numbers without a country code are sent in +84 form
        if (TextUtils.isEmpty(rawPhone)) {
            formattedPhone = "";
        } else {
            // Example: "0901234567" becomes "+84901234567", "901234567" becomes the same, and
            // "+84901234567" is kept as is; an empty or null number gives "".
            char firstChar = rawPhone.charAt(0);
            if (firstChar == '+'){
                formattedPhone = rawPhone;
            } else if (firstChar == '0') {
                formattedPhone = StringBuilderFactory.create("+84").append(rawPhone.substring(1)).toString();
            } else {
                formattedPhone = StringBuilderFactory.create("+84").append(rawPhone).toString();
            }
        }


        PhoneAuthOptions.Builder builder;
        // Both branches build the same options; only a non-null token adds setForceResendingToken,
        // which asks Firebase to resend the earlier code.
        if (resendingToken == null) {
            builder = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance(FirebaseApp.getInstance()));
            builder.setPhoneNumber(formattedPhone);
            builder.setTimeout(TimeUnit.SECONDS.convert(0L, TimeUnit.SECONDS), TimeUnit.SECONDS);
            builder.setActivity(this.activity);
            builder.setCallbacks(verificationCallbacks);
        } else {
            builder = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance(FirebaseApp.getInstance()));
            builder.setPhoneNumber(formattedPhone);
            builder.setTimeout(TimeUnit.SECONDS.convert(0L, TimeUnit.SECONDS), TimeUnit.SECONDS);
            builder.setActivity(this.activity);
            builder.setCallbacks(verificationCallbacks);
            builder.setForceResendingToken(resendingToken);
        }
        PhoneAuthProvider.verifyPhoneNumber(builder.build());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // presenter must already be non-null here, set from the host in onViewReady or through
        // onResult; start does nothing in LoginPresenter.
        presenter.start();
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.useAppLanguage();
        verificationCallbacks = new PhoneVerificationCallbacks(this);
        // Passes null, so each resume asks for a new code instead of a forced resend.
        sendOtp(null);
        resendView.setPaintFlags(resendView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The box array is refilled on every resume so the watcher writes into the current digit
        // views.
        digitViews[0] = digitOne;
        digitViews[1] = digitTwo;
        digitViews[2] = digitThree;
        digitViews[3] = digitFour;
        digitViews[4] = digitFive;
        digitViews[5] = digitSix;
        // Asks for RECEIVE_SMS with request code 1 when it is not yet granted; the result goes to
        // the fragment's activity.
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECEIVE_SMS") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.RECEIVE_SMS"}, 1);
        }

        // Saved so afterTextChanged can restore it once the input is empty again.
        defaultMovementMethod = otpInput.getMovementMethod();

        if (otpWatcher != null) {
            otpInput.removeTextChangedListener(otpWatcher);
        }
        otpWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Mirror the hidden input into the six digit boxes
                try {
                    int len = charSequence.length();
                    if (len > 0) {
                        TextView[] textViews = digitViews;
                        if (len <= textViews.length) {
                            // A single inserted character is taken as typed at the end: with "12"
                            // present, typing 3 gives len 3 and writes '3' into box 2.
                            if (count == 1) {
                                textViews[len - 1].setText(String.valueOf(charSequence.charAt(len - 1)));
                                return;
                            }
                            // A six-character insert, such as a paste, fills all six boxes at
                            // once.
                            if (count == 6) {
                                digitViews[0].setText(String.valueOf(charSequence.charAt(0)));
                                digitViews[1].setText(String.valueOf(charSequence.charAt(1)));
                                digitViews[2].setText(String.valueOf(charSequence.charAt(2)));
                                digitViews[3].setText(String.valueOf(charSequence.charAt(3)));
                                digitViews[4].setText(String.valueOf(charSequence.charAt(4)));
                                digitViews[5].setText(String.valueOf(charSequence.charAt(5)));
                                return;
                            }
                            // Any other change redraws every box from the text. Example: going
                            // from 4 digits to 3 clears box 3 onward.
                            for (int k = 0; k < digitViews.length; k++) {
                                digitViews[k].setText(k < len ? String.valueOf(charSequence.charAt(k)) : "");
                            }
                        } else {
                            digitViews[len].setText("");
                        }
                    } else {
                        // Empty text clears every box.
                        for (TextView digitView : digitViews) {
                            digitView.setText("");
                        }
                    }
                } catch (Exception ex) {
                    otpInput.setError("");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input shows the cursor and restores the saved movement method; at exactly
                // one digit the cursor is hidden and the movement method removed, and lengths two
                // to five leave that state unchanged.
                if (editable.length() == 0) {
                    otpInput.setCursorVisible(true);
                    otpInput.setMovementMethod(defaultMovementMethod);
                } else if (editable.length() == 1) {
                    otpInput.setCursorVisible(false);
                    otpInput.setMovementMethod(null);
                } else if (editable.length() == 6) {
                    if (otpInput.getText().toString().trim().isEmpty()) {
                        otpInput.setError("");
                    } else {
                        StringBuilder b = new StringBuilder();
                        for (TextView digit : digitViews) {
                            b.append(digit.getText());
                        }

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        otpInput.addTextChangedListener(otpWatcher);

        // A new timer is made on each resume; the previous one was cancelled in onStop.
        countDownTimer = new OtpCountdownTimer(this);
        countDownTimer.start();
    }

    @Override
    public final boolean isActive() {
        return isAdded();
    }

    @Override
    public final void onResult(LoginPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void setLoading(boolean isShow) {
        setLoaderState2(1, null);
        if (isShow) {
            showLoader2(null, "đang tải...");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the countdown so its onFinish dialog does not fire after the page has stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
