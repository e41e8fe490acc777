/*
 * Runs a six-digit OTP entry screen. One text field takes the input, and its characters are
 * mirrored into six separate digit boxes while a two-minute countdown tracks how long the code
 * stays valid. onViewReady collects the boxes into an array, asks for RECEIVE_SMS if it is not
 * granted, attaches the text watcher and starts the countdown. The watcher sets otpComplete once
 * six characters are present, and subclasses read that flag on confirm. onStop records the pause
 * time and cancels the timer. onResume either restarts a full countdown after a resend request or
 * subtracts the time spent away from millisRemaining, then fills the field from the shared Session
 * value if one is set.
 */
package app.registration;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.base.BaseFragment;
import androidx.core.content.ContextCompat;
import app.dialog2.FormatUtils;
import app.dialog2.Session;
import app.dispatch.ActivityLauncher;

public class OtpBaseFragment extends BaseFragment {
    public String sessionId;
    public String phone;

    /**
     * Passed through unchanged to confirmAccount by SignUpStepTwoFragment's confirm button.
     */
    public boolean fromRegister;

    public TextView digitBox1;
    public TextView digitBox2;
    public TextView digitBox3;
    public TextView digitBox4;
    public TextView digitBox5;
    public TextView digitBox6;

    public EditText otpInput;
    public TextView timerText;
    public TextView resendText;
    public LinearLayout resendLayout;

    public static final int INITIAL_VALUE = 0x0;

    /**
     * Filled from digitBox1 to digitBox6 in onViewReady, so it holds nulls before then; index k
     * shows character k of otpInput.
     */
    public TextView[] digitBoxes;

    public boolean otpComplete;
    public OtpCountDownTimer countDownTimer;
    /**
     * Set in onStop and cleared in onResume once the time spent stopped has been subtracted from
     * millisRemaining.
     */
    public Date pausedAt;
    /**
     * Milliseconds left on the countdown, overwritten by OtpCountDownTimer on every tick and
     * reduced by onResume for the time spent stopped.
     */
    public long millisRemaining;

    public OtpView listener;

    /**
     * Set by SignUpStepTwoFragment's back button so the next onResume starts a fresh two-minute
     * countdown instead of resuming the old one.
     */
    public boolean resendRequested;

    /**
     * Saved before the watcher can replace it, so emptying the field can restore the original
     * movement method after it was removed at one character.
     */
    public MovementMethod defaultMovementMethod;

    public OtpBaseFragment() {
        digitBoxes = new TextView[6];
        otpComplete = false;
        millisRemaining = 0;
        resendRequested = false;
    }

    @Override
    public final void onViewReady() {
        // The host is cast to SmsOtpActivity; with no activity, listener stays null and the
        // subclass click handlers skip their presenter calls.
        SmsOtpActivity activity = (SmsOtpActivity) getActivity();
        if (activity != null) {
            listener = activity.presenter;
        }
        digitBoxes[0] = digitBox1;
        digitBoxes[1] = digitBox2;
        digitBoxes[2] = digitBox3;
        digitBoxes[3] = digitBox4;
        digitBoxes[4] = digitBox5;
        digitBoxes[5] = digitBox6;
        // Request code 1 is used for the RECEIVE_SMS request; the countdown and watcher are set up
        // whether or not permission is granted.
        int permissionCheck = ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.RECEIVE_SMS);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityLauncher.requestPermissions(
                    getActivity(),
                    new String[]{android.Manifest.permission.RECEIVE_SMS},
                    1);
        }

        defaultMovementMethod = otpInput.getMovementMethod();
        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors typed or pasted digits into the boxes; an index past the last box ends in the catch
                try {
                    int otpLength = charSequence.length();
                    // Length 0 clears every box. A length of 7 or more indexes past the array
                    // and lands in the catch.
                    if (otpLength <= 0) {
                        mirrorDigits(charSequence);
                    } else if (otpLength <= digitBoxes.length) {
                        // i2 is the number of characters inserted: 1 for a typed digit, 6 for a
                        // whole pasted or filled code. Any other count, such as 0 on deletion,
                        // redraws every box from the text. For example, going from "123" to "12"
                        // clears index 2 onward.
                        if (i2 == 1) {
                            digitBoxes[otpLength - 1].setText(String.valueOf(charSequence.charAt(otpLength - 1)));
                        } else if (i2 == 6) {
                            digitBoxes[0].setText(String.valueOf(charSequence.charAt(0)));
                            digitBoxes[1].setText(String.valueOf(charSequence.charAt(1)));
                            digitBoxes[2].setText(String.valueOf(charSequence.charAt(2)));
                            digitBoxes[3].setText(String.valueOf(charSequence.charAt(3)));
                            digitBoxes[4].setText(String.valueOf(charSequence.charAt(4)));
                            digitBoxes[5].setText(String.valueOf(charSequence.charAt(5)));
                        } else {
                            mirrorDigits(charSequence);
                        }
                    } else {
                        digitBoxes[otpLength].setText("");
                    }
                } catch (Exception e) {
                    // Any exception from the mirroring, including the index past the last box,
                    // ends here with an empty error set on the field.
                    otpInput.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // From the first character on, the cursor is hidden and the movement method
                // removed; emptying the field restores both. Lengths 2 to 5 change neither.
                if (editable.length() == 0) {
                    otpInput.setCursorVisible(true);
                    otpInput.setMovementMethod(defaultMovementMethod);
                } else if (editable.length() == 1) {
                    otpInput.setCursorVisible(false);
                    otpInput.setMovementMethod(null);
                } else if (editable.length() == 6) {
                    // Six characters that are all whitespace trim to empty, so they set an error
                    // instead of marking the code complete.
                    if (otpInput.getText().toString().trim().isEmpty()) {
                        otpInput.setError("");
                    } else {
                        otpComplete = true;
                    }
                }
            }
        });

        // 2 * 60 * 1000 = 120000 ms, the same two-minute window used for every fresh countdown.
        startCountdown(2 * 60 * 1000L);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onResume() {
        super.onResume();
        if (resendRequested) {
            startCountdown(2 * 60 * 1000L);
            resendRequested = false;
        } else if (pausedAt != null) {
            Date now = Calendar.getInstance().getTime();
            // Example: 90000 ms left at onStop and a resume 30000 ms later leaves 60000 ms. If the
            // gap is longer than the time left, the value goes negative, and Android's
            // CountDownTimer then calls onFinish as soon as it starts, which shows the expiry
            // dialog.
            millisRemaining -= now.getTime() - pausedAt.getTime();
            startCountdown(millisRemaining);
            pausedAt = null;
        }
        // The sign-up pages clear this value before each OTP request, so only a value set after
        // that clearing is copied into otpInput; the watcher then mirrors it into the boxes.
        if (!FormatUtils.isNullOrEmpty(Session.getInstance().value)) {
            otpInput.setText(Session.getInstance().value);
        }
    }

    public final void startCountdown(long duration) {

        // Cancelling first keeps a single timer writing to millisRemaining and timerText at a
        // time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The resend row is hidden only for a positive duration; zero or a negative remainder
        // leaves its visibility as it was.
        if (duration > 0 && resendLayout != null) {
            resendLayout.setVisibility(View.INVISIBLE);
        }

        countDownTimer = new OtpCountDownTimer(this, duration);
        countDownTimer.start();
    }

    /**
     * Redraws all six boxes from the text: box k gets character k, or an empty string past the
     * end. For example, "12" shows 1, 2 and four empty boxes.
     */
    private void mirrorDigits(CharSequence text) {
        for (int k = 0; k < digitBoxes.length; k++) {
            digitBoxes[k].setText(k < text.length() ? String.valueOf(text.charAt(k)) : "");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The time is recorded and the timer cancelled so onResume can restart it from
        // millisRemaining minus the time away.
        pausedAt = Calendar.getInstance().getTime();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
