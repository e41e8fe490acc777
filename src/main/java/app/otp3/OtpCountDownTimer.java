/*
 * Runs an OTP's validity countdown for an OtpInputFragment with one tick per second. Each tick
 * saves the time left on the fragment and shows it as minutes and seconds. When it expires, it
 * shows a notice that cannot be dismissed and asks the user to resend.
 */
package app.otp3;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.diagnosis.RxCallbackDispatcher;
import app.dialog2.DialogUtils;

public final class OtpCountDownTimer extends CountDownTimer {

  public final OtpInputFragment fragment;

  @Override
  public final void onFinish() {
    int code = OtpInputFragment.defaultCode5;
    DialogUtils.showNoticeDialogNonCancelable(fragment.context, "Thông báo", "OTP đã hết hiệu lực, bạn vui lòng chọn gửi lại OTP!", "Đồng ý", new RxCallbackDispatcher(this, 10));
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    fragment.remainingMillis = millisUntilFinished;

    Locale loc = Locale.getDefault();
    // For 119500 ms this prints 01 minutes and 59 seconds: toMinutes gives 1 and toSeconds gives
    // 119, and 119 % 60 is 59.
    String text = String.format(loc,
            "Còn %02d phút %02d giây",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

    TextView textView = this.fragment.timerText;
    if (textView != null) {
      textView.setText(text);
    }
  }

  public OtpCountDownTimer(OtpInputFragment fragment, long millisInFuture) {
    super(millisInFuture, 1000);
    this.fragment = fragment;
  }
}
