/*
 * Counts down the OTP validity period in one-second ticks for an OtpBaseFragment. On each tick it
 * writes the remaining milliseconds back to the fragment and shows them as minutes and seconds in
 * its timer label. When time runs out, it shows a non-cancelable notice dialog whose button is
 * handled by an ActionDispatcher created with this timer and code 15.
 */
package app.registration;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.callbacks3.ActionDispatcher;
import app.dialog2.DialogUtils;

public final class OtpCountDownTimer extends CountDownTimer {

    public final OtpBaseFragment owner;

    public OtpCountDownTimer(OtpBaseFragment owner, long duration) {
        // The second argument sets a 1000 ms tick interval, so onTick fires about once per second.
        super(duration, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        owner.millisRemaining = millisUntilFinished;
        // Example: 75000 ms shows as 01 minutes and 15 seconds. Minutes are taken mod 60, so a
        // duration of an hour or more would wrap.
        String text = String.format(
                Locale.getDefault(),
                "Còn %02d phút %02d giây",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        );
        TextView timerText = owner.timerText;
        // timerText is null after the view is destroyed, so ticks after that only update
        // millisRemaining.
        if (timerText != null) {
            timerText.setText(text);
        }
    }

    @Override
    public final void onFinish() {
        DialogUtils.showNoticeDialogNonCancelable(
                owner.context,
                "Thông báo",
                "OTP đã hết hiệu lực, bạn vui lòng chọn gửi lại OTP!",
                "Đồng ý",
                new ActionDispatcher(this, 15)
        );
    }
}
