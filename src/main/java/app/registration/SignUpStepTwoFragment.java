/*
 * Second registration page, where the user enters the OTP. It binds the OTP field, six digit
 * boxes, timer and resend views from its layout onto the fields of OtpBaseFragment, then wires the
 * resend, confirm and back buttons. Like step one, it makes its own AccountStore current during
 * onCreate, notifies it in onViewCreated and looks up views through contentView. Resend clears all
 * input and restarts the two-minute timer. Confirm sends the joined box texts to the presenter
 * only after the base watcher has marked the code complete. Back cancels the timer and flags a
 * fresh countdown for the next resume.
 */
package app.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.dialog2.Session;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class SignUpStepTwoFragment extends OtpBaseFragment implements ViewFinder, ViewBinder {
    public static final int INITIAL_VALUE = 0x0;
    public View contentView;
    public final AccountStore notifier = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        // This fragment's notifier is the current one only while the base class is created
        AccountStore notifier = this.notifier;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
    }

    public SignUpStepTwoFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewsBound(ViewFinder finder) {
        // These are the fields that OtpBaseFragment.onViewReady copies into digitBoxes and
        // attaches the text watcher to.
        otpInput = (EditText) finder.findView(R.id.otp_edittext);
        digitBox1 = (TextView) finder.findView(R.id.tvPass1);
        digitBox2 = (TextView) finder.findView(R.id.tvPass2);
        digitBox3 = (TextView) finder.findView(R.id.tvPass3);
        digitBox4 = (TextView) finder.findView(R.id.tvPass4);
        digitBox5 = (TextView) finder.findView(R.id.tvPass5);
        digitBox6 = (TextView) finder.findView(R.id.tvPass6);
        timerText = (TextView) finder.findView(R.id.tvTimeOtp);
        resendText = (TextView) finder.findView(R.id.tvGuiLai);
        resendLayout = (LinearLayout) finder.findView(R.id.llGuiLai);
        View confirmButton = finder.findView(R.id.btnXacNhan);
        View backButton = finder.findView(R.id.imgBack);
        if (resendText != null) {
            resendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resend needs both a presenter and a session id; otherwise the tap does
                    // nothing. Setting otpInput to "" already clears the boxes through the
                    // watcher, and the loop clears them again directly.
                    if (listener != null && !TextUtils.isEmpty(sessionId)) {
                        otpInput.setText("");
                        for (TextView textView : digitBoxes) {
                            textView.setText("");
                        }

                        // Clearing the shared code keeps onResume from refilling the old OTP, and
                        // SMS consent is restarted before the new code is requested.
                        Session.getInstance().value = "";
                        SmsRetriever.getClient(context).startSmsUserConsent(null);

                        listener.sendOtp(sessionId);
                        // A positive duration also hides the resend row again.
                        startCountdown(2 * 60 * 1000L);
                    }
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // otpComplete comes from the base watcher at six characters. The code sent is
                    // the box texts joined in order, so boxes showing 1 to 6 give "123456".
                    if (otpComplete) {
                        StringBuilder otp = new StringBuilder();
                        for (TextView digitBox : digitBoxes) {
                            otp.append(digitBox.getText());
                        }
                        if (listener != null) {
                             // When sessionId or phone is empty, nothing is sent and no message is
                             // shown.
                             if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(phone)) {
                                 listener.confirmAccount(sessionId, otp.toString(), phone, fromRegister);
                             }
                        }
                    } else {
                        Toast toast = Toast.makeText(
                                getContext(), "Bạn chưa nhập đủ OTP", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmsOtpActivity smsOtpActivity = (SmsOtpActivity) activity;
                    if (smsOtpActivity != null) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();

                        // The flag makes the next onResume start a fresh two-minute countdown
                        // instead of resuming the time that was left.
                        resendRequested = true;

                        // Decrements the activity's pageIndex in place and then shows that page.
                        smsOtpActivity.showPage(--smsOtpActivity.pageIndex);
                    }
                }
            });
        }
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Any view from the base class is used as is; otherwise step two's layout is inflated.
        if ((contentView = super.onCreateView(inflater, container, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fragment_dang_ky_step2, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Bound views are nulled for this view's lifetime; onViewsBound assigns them again for a
        // new view.
        super.onDestroyView();
        contentView = null;
        otpInput = null;
        digitBox1 = null;
        digitBox2 = null;
        digitBox3 = null;
        digitBox4 = null;
        digitBox5 = null;
        digitBox6 = null;
        timerText = null;
        resendText = null;
        resendLayout = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated so contentView is set before the listeners look up views.
        notifier.notifyListeners(this);
    }
}
