/*
 * Counts an OTP's validity down in one-second steps, writing the time left into its OtpFragment
 * and telling the user when it runs out.
 */
package app.otp2;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.callback2.DispatchCallback;
import app.dialog2.DialogUtils;

public final class OtpCountDownTimer extends CountDownTimer {
    public final OtpFragment fragment;

    @Override
    public final void onFinish() {
        DialogUtils.showNoticeDialogNonCancelable(
                fragment.context,
                "Thông báo",
                "OTP đã hết hiệu lực, bạn vui lòng chọn gửi lại OTP!",
                "Đồng ý", new DispatchCallback(this, 16));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Stored on the fragment so it can restart the countdown from what is left.
        fragment.remainingMillis = millisUntilFinished;
        // Minutes and seconds are each taken modulo 60: 95,500 ms shows 01 minutes 35 seconds.
        String timeLeft = String.format(
                Locale.getDefault(),
                "Còn %02d phút %02d giây",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
        TextView countdownTextView = fragment.timerText;
        // The text is skipped while the fragment has no timer view.
        if (countdownTextView != null) {
            countdownTextView.setText(timeLeft);
        }
    }

    public OtpCountDownTimer(OtpFragment fragment, long millisFuture) {
        super(millisFuture, 1000L);
        this.fragment = fragment;
    }
}
