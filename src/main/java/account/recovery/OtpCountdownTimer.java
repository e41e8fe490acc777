/*
 * Counts down two minutes in one-second steps for OtpVerifyFragment, writing the time left into
 * its timerView on each tick and showing a non-cancelable notice dialog when time runs out.
 */
package account.recovery;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.callbacks3.MultiTaskHandler;
import app.dialog2.DialogUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class OtpCountdownTimer extends CountDownTimer {
    public static final int INITIAL_VALUE;
    public final OtpVerifyFragment owner;

    public OtpCountdownTimer(OtpVerifyFragment owner) {
        super(120000L, 1000L);
        this.owner = owner;
    }

    static {
        INITIAL_VALUE = 0;
    }


    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 95000 ms left gives 1 minute and 35 seconds, shown as 01 and 35 by the
        // two-digit format.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60L;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60L;
        Locale locale = Locale.getDefault();
        Object[] args = new Object[]{minutes, seconds};
        String formattedTime = String.format(locale, "Còn %02d phút %02d giây", args);
        TextView textView = owner.timerView;
        textView.setText(formattedTime);
    }


    @Override
    public final void onFinish() {
        // Needs owner.context when the timer ends; OtpVerifyFragment cancels the timer in onStop
        // so this does not run after the page stops.
        DialogUtils.showNoticeDialogNonCancelable(owner.context,
                "Thông báo",
                "OTP đã hết hiệu lực, bạn vui lòng chọn gửi lại OTP!",
                "Đồng ý",
                new MultiTaskHandler(21));
    }
}
