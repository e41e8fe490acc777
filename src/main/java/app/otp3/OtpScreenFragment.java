/*
 * Adds layout, view lookup and button handlers to the OTP logic in OtpInputFragment. In onCreate
 * it briefly makes its own AccountStore current, registers itself as a listener and reads the
 * account from the "eTaiKhoan" argument. It then puts back the previous store. onViewCreated
 * notifies the store's listeners with this fragment. bindViews looks up each view by id and
 * attaches the back, resend and confirm handlers. onDestroyView drops every view reference.
 */
package app.otp3;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;
import app.dialog2.Session;
import views.ViewFinder;
import views.ViewBinder;

public final class OtpScreenFragment extends OtpInputFragment implements ViewFinder, ViewBinder {

  public static final int initialCode = 0;

  public final AccountStore presenterLoader;

  public View rootView;

  public OtpScreenFragment() {
    presenterLoader = new AccountStore(7);
    new HashMap<>();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The previous store is put back after super.onCreate, so the swap covers only this fragment's
    // creation.
    AccountStore previous = AccountStore.currentInstance;
    AccountStore.currentInstance = presenterLoader;
    AccountStore.addListener(this);

    Bundle arguments = this.getArguments();
    // The account is read before super.onCreate; onViewReady later trims and normalizes it.
    if((arguments != null) && arguments.containsKey("eTaiKhoan")) {
      email = arguments.getString("eTaiKhoan");
    }

    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previous;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Inflates fragment_nhap_o_t_p only when the superclass returned no view.
    if(rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_nhap_o_t_p, container, false);
    }
    return rootView;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenterLoader.notifyListeners(this);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final <T extends View> T findViewCompat(int id) {
    // Returns null before onCreateView or after onDestroyView. The unchecked cast means a wrong
    // target type fails only where the caller uses the result.
    return (rootView != null) ? (T) rootView.findViewById(id) : null;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clears the references so the destroyed views are not kept alive by the fragment.
    rootView = null;
    otpEditText = null;
    digit1 = null;
    digit2 = null;
    digit3 = null;
    digit4 = null;
    digit5 = null;
    digit6 = null;
    resendText = null;
    timerText = null;
    confirmButton = null;
    resendLayout = null;
  }

  @Override
  public final void bindViews(ViewFinder finder) {
    otpEditText = finder.findViewCompat(R.id.otp_edittext);
    digit1 = finder.findViewCompat(R.id.tvPass1);
    digit2 = finder.findViewCompat(R.id.tvPass2);
    digit3 = finder.findViewCompat(R.id.tvPass3);
    digit4 = finder.findViewCompat(R.id.tvPass4);
    digit5 = finder.findViewCompat(R.id.tvPass5);
    digit6 = finder.findViewCompat(R.id.tvPass6);
    resendText = finder.findViewCompat(R.id.tvGuiLai);
    timerText = finder.findViewCompat(R.id.tvTimeOtp);
    confirmButton = finder.findViewCompat(R.id.btnXacNhan);
    resendLayout = finder.findViewCompat(R.id.llGuiLai);

    View imageView = finder.findViewCompat(R.id.imgBack);
    // Each view is null-checked because findViewCompat can return null.
    if(imageView != null) {
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          OtpScreenFragment outer = OtpScreenFragment.this;
          CountDownTimer countDownTimer2 = outer.countDownTimer;
          if (countDownTimer2 != null) {
            // Cancelling first keeps a running timer from ticking or showing its expiry notice
            // after the activity finishes.
            countDownTimer2.cancel();
          }
          outer.activity.finish();
        }
      });
    }

    if(resendText != null) {
      resendText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          OtpScreenFragment outer = OtpScreenFragment.this;
          if (!TextUtils.isEmpty(outer.email)) {
            // Clearing the text runs the watcher, and the slots are also blanked directly.
            // Emptying Session stops onResume from putting the old code back.
            outer.otpEditText.setText("");

            TextView[] textViews = outer.digitViews;
            for(TextView textView : textViews) {
              textView.setText("");
            }

            Session.getInstance().value = "";

            // A null sender lets the SMS User Consent API accept the next code from any number.
            SmsRetriever.getClient(outer.context).startSmsUserConsent(null);
            outer.presenter.sendotp(outer.email);
            // Restarts the two-minute window, which also hides the resend row again.
            outer.startCountdown(120000L);

            return;
          }
          Toast.makeText(outer.context, outer.activity.getText(R.string.nhap_lai_email), Toast.LENGTH_LONG).show();
        }
      });
    }

    if(confirmButton != null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          OtpScreenFragment outer = OtpScreenFragment.this;
          StringBuilder sb = new StringBuilder();
          TextView[] textViews = outer.digitViews;
          int length3 = textViews.length;
          for(int i = 0; i < length3; i++) {
            sb.append(textViews[i].getText());
          }
          String otpInput = sb.toString();
          // Any join shorter than six characters, including empty, shows the notice. For example,
          // "12345" shows the dialog and nothing is sent.
          if (TextUtils.isEmpty(otpInput) || (otpInput.length() < 6)) {
            DialogUtils.showNoticeDialogNonCancelable(outer.context, outer.context.getResources().getString(R.string.thong_bao), outer.context.getResources().getString(R.string.nhap_otp_gom_6chuso), "Đồng ý", null);
          }
          else if((outer.presenter != null) && (!TextUtils.isEmpty(outer.email))) {
            outer.otp = otpInput;
            outer.presenter.verifyOtp(outer.email, otpInput);
          }
        }
      });
    }
    setupViews();
  }

}
