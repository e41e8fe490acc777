package app.otp2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import app.dialog2.Session;
import app.dispatch.ActivityLauncher;
import androidx.core.content.ContextCompat;

/**
 * OTP step: the input's text is mirrored into six digit boxes under a two-minute countdown.
 */
public class OtpFragment extends BaseFragment implements
        BaseActivity.BackPressedListener {
    public static final int DEFAULT_ZERO;

    public OtpPresenter presenter;
    public Date pausedAt;
    public boolean returningFromBack = false;

    public MovementMethod defaultMovement;
    public TextView[] digits = new TextView[6];
    public OtpCountDownTimer countDownTimer;
    public long remainingMillis = 0;

    public EditText otpInput;
    public TextView timerText;
    public Button resendButton;
    public TextView resendText;
    public LinearLayout resendLayout;
    public TextView digit1;
    public TextView digit2;
    public TextView digit3;
    public TextView digit4;
    public TextView digit5;
    public TextView digit6;

    @Override
    public final void onViewReady() {
        OtpActivity activity = (OtpActivity) getActivity();
        if (activity != null) {
            presenter = activity.presenter;
        }

        // Requests RECEIVE_SMS with request code 1 when it is not granted. The countdown starts
        // either way.
        if (ContextCompat.checkSelfPermission(this.context,
                Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.RECEIVE_SMS};
            ActivityLauncher.requestPermissions(getActivity(), permissions, 1);
        }

        // digit1 to digit6 must already be bound here, or the watcher writes into null slots.
        digits[0] = digit1;
        digits[1] = digit2;
        digits[2] = digit3;
        digits[3] = digit4;
        digits[4] = digit5;
        digits[5] = digit6;

        // Kept so cursor movement can be restored when the input is emptied.
        this.defaultMovement = otpInput.getMovementMethod();

        otpInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    // Xóa hết ký tự: hiện lại con trỏ và cho phép di chuyển con trỏ
                    otpInput.setCursorVisible(true);
                    otpInput.setMovementMethod(defaultMovement);
                } else if (editable.length() == 1) {
                    // Nhập ký tự đầu tiên
                    // Ẩn con trỏ và vô hiệu hóa việc di chuyển con trỏ
                    otpInput.setCursorVisible(false);
                    otpInput.setMovementMethod(null);
                } else if (editable.length() == 6 ) {
                    // Nhập đủ 6 ký tự
                    String code = otpInput.getText().toString().trim();
                    if (code.isEmpty()){
                        otpInput.setError("");
                    } else{
                        StringBuilder builder = new StringBuilder();
                        for (TextView textView : digits) {
                            builder.append(textView.getText());
                        }
                    }

                }
            }

            public void beforeTextChanged(CharSequence data, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence data, int start, int before, int count) {
                try {
                    TextView textView;
                    // Above 6 the index is out of range, which the catch turns into an error on the
                    // input.
                    if (data.length() > digits.length) {
                        textView = digits[data.length()];
                    } else if (count == 1) {
                        digits[data.length() - 1].setText(String.valueOf(data.charAt(data.length() - 1)));
                        return;
                    } else {
                        // A pasted 6-character change fills every box. Deletions and other changes
                        // redraw every box from the text, so going from 4 to 3 clears digits[3]
                        // onward, and empty text clears them all.
                        if (count == 6) {
                            digits[0].setText(String.valueOf(data.charAt(0)));
                            digits[1].setText(String.valueOf(data.charAt(1)));
                            digits[2].setText(String.valueOf(data.charAt(2)));
                            digits[3].setText(String.valueOf(data.charAt(3)));
                            digits[4].setText(String.valueOf(data.charAt(4)));
                            digits[5].setText(String.valueOf(data.charAt(5)));
                            return;
                        }
                        for (int k = 0; k < digits.length; k++) {
                            digits[k].setText(k < data.length() ? String.valueOf(data.charAt(k)) : "");
                        }
                        return;
                    }
                    textView.setText("");
                } catch (Exception exception) {
                    otpInput.setError("");
                }
            }
        });
        // 120000 ms is 2 minutes.
        startCountDown(120000L); // 2 phút
    }

    @Override
    public final void onResume() {
        super.onResume();

        this.resendText.setPaintFlags(this.resendText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // kiểm tra nếu mới quay lại bàng nút back
        if (this.returningFromBack) {
            // khởi tạo lại countdown
            startCountDown(120000L); // 2 phút
            this.returningFromBack = false;
        } else {
            // Time spent away is subtracted. For example, 90000 ms left and 30000 ms away leaves
            // 60000 ms. A result of 0 or less makes the timer finish at once.
            if (pausedAt != null) {
                // tính toán khoảng thời gian đã trôi qua
                Date now = Calendar.getInstance().getTime();
                long diff = now.getTime() - pausedAt.getTime();
                // trừ đi thời gian bị mất
                this.remainingMillis -= diff;
                // khởi tạo lại countdown với thời gian còn lại
                startCountDown(this.remainingMillis);
                pausedAt = null;
            }
        }
        // Fills in a code that OtpActivity saved from the consent screen.
        if(!FormatUtils.isNullOrEmpty(Session.getInstance().value))
           otpInput.setText(Session.getInstance().value);
    }

    public final void startCountDown(long millisInFuture) {
        // Cancels any earlier timer so that only one timer ticks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // ẩn layout
        if (millisInFuture > 0) {
            resendLayout.setVisibility(View.INVISIBLE);
        }

        // bắt đầu đếm ngược
        countDownTimer = new OtpCountDownTimer(this, millisInFuture);
        countDownTimer.start();
    }

    @Override
    public final void onBackPressed() {
        // Khi người dùng nhấn nút back, quay lại fragment trước đó
        OtpActivity activity = (OtpActivity) getActivity();
        if (activity != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Đánh dấu đang quay lại
            this.returningFromBack = true;
            // fragmentIndex is lowered first and the lowered index is shown, so from 1 this shows
            // 0.
            activity.showFragment(--activity.fragmentIndex);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The stop time lets onResume subtract the time spent away. The timer is cancelled because
        // it does not run while stopped.
        pausedAt = Calendar.getInstance().getTime();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    static {
        DEFAULT_ZERO = 0;
    }
}
