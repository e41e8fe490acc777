/*
 * OTP entry screen for the phone-change step, built on OtpFragment's shared fields, timer and
 * presenter. bindViews looks up the input, six digit views and controls, then wires three actions.
 * Back returns to the previous OtpActivity step. Resend clears the entry and starts a new SMS
 * consent request, registration and countdown. Confirm joins the digits and passes a six-character
 * code to the presenter. onCreate reads the isBack argument before the superclass is created.
 */
package app.otp2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.dialog2.Session;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class OtpChangePhoneFragment extends OtpFragment implements ViewFinder, ViewBinder {

    public static final int INIT;

    public View rootView;
    public final AccountStore tracker = new AccountStore(7);

    static {
        INIT = 0;
    }

    public OtpChangePhoneFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int viewId) {
        final View view = rootView;
        // Returns null before onCreateView and after onDestroyView, so lookups made then leave the
        // fields null.
        return view == null ? null : view.findViewById(viewId);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        otpInput = viewFinder.findView(R.id.otp_edittext);
        digit1 = viewFinder.findView(R.id.tvPass1);
        digit2 = viewFinder.findView(R.id.tvPass2);
        digit3 = viewFinder.findView(R.id.tvPass3);
        digit4 = viewFinder.findView(R.id.tvPass4);
        digit5 = viewFinder.findView(R.id.tvPass5);
        digit6 = viewFinder.findView(R.id.tvPass6);
        resendText = viewFinder.findView(R.id.tvGuiLai);
        timerText = viewFinder.findView(R.id.tvTimeOtp);
        resendButton = viewFinder.findView(R.id.btnXacNhan);
        resendLayout = viewFinder.findView(R.id.llGuiLai);

        final View btnBack = viewFinder.findView(R.id.imgBack);
        if (btnBack != null)
        {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity is null once the fragment is detached, and in that case the tap
                    // is ignored.
                    final OtpActivity host = (OtpActivity) getActivity();
                    if (host != null) {
                        if (countDownTimer != null) {
                            // Stopping the timer keeps it from ticking on a screen that is being
                            // left.
                            countDownTimer.cancel();
                        }
                        returningFromBack = true;
                        // The pre-decrement stores the new index before showFragment uses it: at
                        // index 2 the host records and shows step 1.
                        host.showFragment(--host.fragmentIndex);
                    }
                }
            });
        }

        if (resendText != null)
        {
            resendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otpInput.setText("");
                    for (final TextView text : digits) {
                        text.setText("");
                    }

                    Session.getInstance().value = "";
                    // startSmsUserConsent with a null sender accepts a matching message from any
                    // number.
                    SmsRetriever.getClient(context).startSmsUserConsent(null);
                    presenter.register();
                    // 120000 ms restarts a two-minute countdown.
                    startCountDown(120000L);
                }
            });
        }

        if (resendButton != null)
        {
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final StringBuilder sb = new StringBuilder();

                    // Each digit view contributes its text, so the code is as long as the filled
                    // views combined.
                    for (TextView textView : digits) {
                        sb.append(textView.getText());
                    }

                    final String otp = sb.toString();

                    // Fewer than six characters, such as five filled digits giving 12345, shows a
                    // notice and sends nothing.
                    if (TextUtils.isEmpty(otp) || otp.length() < 6) {
                        DialogUtils.showNoticeDialog(context, context.getResources().getString(R.string.thong_bao),
                                context.getResources().getString(R.string.nhap_otp_gom_6chuso), "Đồng ý", null);
                    }
                    else
                    {
                        // The code is stored on the presenter first because verifyOtp takes no
                        // argument.
                        presenter.setOtpCode(otp);
                        presenter.verifyOtp();
                    }
                }
            });
        }

        // Runs last, after every view field and listener is in place.
        setupViews();
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            // Fallback layout used when the superclass creates no view.
            rootView = layoutInflater.inflate(R.layout.fragment_nhap_otp_doi_sdt, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public final void onCreate(android.os.Bundle bundle) {
        // Make this fragment's notifier current while the superclass is created, then restore the previous one
        final AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);

        final Bundle arg = getArguments();
        // Read before super.onCreate, so the superclass sees returningFromBack already set from
        // the arguments.
        if (arg != null && arg.containsKey("isBack")) {
            returningFromBack = arg.getBoolean("isBack");
        }

        super.onCreate(bundle);

        AccountStore.currentInstance = previous;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Every bound view is released so the fragment holds no views past its view lifecycle;
        // bindViews fills them again for a new view.
        otpInput = null;
        digit1 = null;
        digit2 = null;
        digit3 = null;
        digit4 = null;
        digit5 = null;
        digit6 = null;
        resendText = null;
        timerText = null;
        resendButton = null;
        resendLayout = null;
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The tracker is notified only after the superclass has finished its view setup.
        tracker.notifyListeners(this);
    }

}
