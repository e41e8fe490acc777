/*
 * Runs OTP entry: typed or pasted characters in otpEditText are copied into six digit views, a
 * two-minute countdown runs, and a presenter sends and verifies the code. onViewReady creates the
 * presenter, normalizes the account, requests SMS permission, attaches the text watcher and starts
 * the timer. onStop records the time and cancels the timer. onResume subtracts the time away from
 * remainingMillis, restarts the timer and copies any code held in Session into the edit text.
 * handleVerifyResult either reports the error or starts DatLaiMatKhauActivity_ with the account
 * and OTP.
 */
package app.otp3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.ui.main.quenmatkhau.datlaimatkhau.DatLaiMatKhauActivity_;

import java.util.Calendar;
import java.util.Date;

import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import app.dispatch.ActivityLauncher;
import app.dialog2.Session;
import androidx.core.content.ContextCompat;

public class OtpInputFragment extends BaseFragment implements OtpViewHost {
    public String email = "";
    public EditText otpEditText;
    public TextView digit1, digit2, digit3, digit4, digit5, digit6;
    /**
     * Six slots, filled from digit1 to digit6 in onViewReady; the watcher and the subclass's
     * buttons index into it, so it must be filled before any text arrives.
     */
    public TextView[] digitViews = new TextView[6];
    public OtpView presenter;

    public Button confirmButton;
    public LinearLayout resendLayout;
    public TextView resendText, timerText;
    public OtpCountDownTimer countDownTimer;

    /**
     * Set by OtpCountDownTimer on every tick; onResume restarts the countdown from it.
     */
    public long remainingMillis = 0;
    public MovementMethod defaultMovementMethod;

    /**
     * Set in onStop and cleared in onResume, so the elapsed-time correction runs once per stop.
     */
    public Date pausedAt;
    public final static int defaultCode5 = 0;
    /**
     * Holds the code last sent for verification, so handleVerifyResult can put it into the next
     * screen's extras.
     */
    public String otp;

    @Override
    public final void onViewReady() {
        // The OtpPresenter constructor calls onResult(this), which sets this.presenter, so the
        // start() call below has a non-null presenter.
        if (this.presenter == null) {
            new OtpPresenter(this);
        }
        this.presenter.start();
        if (!TextUtils.isEmpty(email)) {
            // Trimmed before normalizing; an empty account is left as "".
            email = FormatUtils.normalizePhone(email.trim());
        }

        resendText.setPaintFlags(resendText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        digitViews[0] = digit1;
        digitViews[1] = digit2;
        digitViews[2] = digit3;
        digitViews[3] = digit4;
        digitViews[4] = digit5;
        digitViews[5] = digit6;

        // Asks for RECEIVE_SMS with request code 1 only when it is not already granted.
        if (ContextCompat.checkSelfPermission(this.context,
                Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.RECEIVE_SMS};
            ActivityLauncher.requestPermissions(getActivity(), permissions, 1);
        }

        // Saved so afterTextChanged can restore it when the field becomes empty again.
        defaultMovementMethod = otpEditText.getMovementMethod();
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {


                try {
                    // count 1 means one typed character, written at position length-1. count 6
                    // means a whole pasted or SMS code filling all six. Any other change redraws
                    // every slot from the text: going from "123" to "12" clears digitViews[2]
                    // onward, and empty text clears them all.
                    if (s.length() <= digitViews.length) {
                        if (count == 1) {
                            // Nhap 1 ky tu

                            digitViews[s.length() - 1].setText(String.valueOf(s.charAt(s.length() - 1)));

                        } else if (count == 6) {
                            // Nhap otp qua tin nhan
                            digitViews[0].setText(String.valueOf(s.charAt(0)));
                            digitViews[1].setText(String.valueOf(s.charAt(1)));
                            digitViews[2].setText(String.valueOf(s.charAt(2)));
                            digitViews[3].setText(String.valueOf(s.charAt(3)));
                            digitViews[4].setText(String.valueOf(s.charAt(4)));
                            digitViews[5].setText(String.valueOf(s.charAt(5)));
                        } else {
                            for (int k = 0; k < digitViews.length; k++) {
                                digitViews[k].setText(k < s.length() ? String.valueOf(s.charAt(k)) : "");
                            }
                        }

                    } else {
                        // A length of 7 or more indexes past the array and lands in the catch.
                        digitViews[s.length()].setText("");
                    }
                } catch (Exception e) {
                    otpEditText.setError("");
                }

            }

            @Override
            public final void afterTextChanged(Editable s) {
                // The cursor shows only while the field is empty. From the first character on, the
                // cursor is hidden and the movement method removed, so the digit views carry the
                // display.
                if (s.length() == 0) {
                    otpEditText.setCursorVisible(true);
                    otpEditText.setMovementMethod(defaultMovementMethod);
                } else if (s.length() == 1) {
                    otpEditText.setCursorVisible(false);
                    otpEditText.setMovementMethod(null);
                } else if (s.length() == digitViews.length) {
                    String otp = otpEditText.getText().toString().trim();
                    if(otp.isEmpty()){
                        otpEditText.setError("");
                    }else {
                        StringBuilder otpInput = new StringBuilder();
                        for (TextView digitView : digitViews) {
                            otpInput.append(digitView.getText());
                        }
                    }

                }
            }
        });

        // 120000 ms is the two-minute OTP window, the same value the resend button uses.
        startCountdown(120000L);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onResume() {
        super.onResume();

        // If 90000 ms were left and the screen was away for 30000 ms, the timer restarts at 60000.
        // An absence longer than the time left gives a value of zero or less, and CountDownTimer
        // then finishes at once and shows the expiry notice.
        if (pausedAt != null) {
            Date date = Calendar.getInstance().getTime();
            long timeSpend = date.getTime() - pausedAt.getTime();
            // The compound assignment also stores the reduced value back into remainingMillis.
            startCountdown(remainingMillis -= timeSpend);
            pausedAt = null;
        }

        // OtpSmsActivity places the consented SMS digits in Session. Setting them here runs the
        // text watcher, which fills the digit views.
        if (!FormatUtils.isNullOrEmpty(Session.getInstance().value)) {
            otpEditText.setText(Session.getInstance().value);
        }
    }

    // Dem nguoc thoi gian
    public final void startCountdown(long countdown) {
        // Cancels the previous timer, so only one countdown ticks and a stale one cannot later
        // fire onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The resend row is hidden only while there is time left; this method never makes it
        // visible again.
        if (countdown > 0) {
            resendLayout.setVisibility(View.INVISIBLE);
        }

        countDownTimer = new OtpCountDownTimer(this, countdown);
        countDownTimer.start();
    }

    @Override
    public final void onResult(OtpView presenter) {
        this.presenter = presenter;
    }

    public final void showLoading(boolean loading) {
        // setLoaderState2 always runs; the loading text is added only when loading is true.
        setLoaderState2(1, null);
        if (loading) {
            showLoader2(null, "đang tải...");
        }
    }

    public final void handleVerifyResult(Constants.NetworkError error) {
        // On an error the loader is put in state 2 and the error is passed to handleNetworkError2.
        // Otherwise the next screen gets the account under "eTaiKhoan" and the code under "otp",
        // with request code 1.
        if (error != null) {
            setLoaderState2(2, null);
            handleNetworkError2(error, true);
        } else {
            int code = DatLaiMatKhauActivity_.defaultCode;
            Bundle bundle = new Bundle();
            bundle.putString("eTaiKhoan", email);
            bundle.putString("otp", otp);
            Intent intent = new Intent(getActivity(), DatLaiMatKhauActivity_.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Timestamp read by onResume to work out how long the countdown was stopped.
        pausedAt = Calendar.getInstance().getTime();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
