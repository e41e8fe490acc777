/*
 * Hosts the forgot-password fragment and captures the OTP text message through the SMS User
 * Consent API. onCreate registers smsReceiver for SMS_RETRIEVED_ACTION and requires the sender to
 * hold SmsRetriever.SEND_PERMISSION. When the receiver gets a SUCCESS status, it launches the
 * consent intent with REQ_USER_CONSENT. onActivityResult then strips the approved message down to
 * digits, '-' and '?' and stores the result in the shared Session value. ForgotPasswordFragment
 * empties that value before each request. initData adds the fragment only when the container is
 * empty, and onDestroy unregisters the receiver.
 */
package app.otp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;
import app.dialog2.Session;
import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class SmsRetrieverActivity extends BaseActivity {
    /**
     * Request code for the consent screen, matched in onActivityResult.
     */
    static final int REQ_USER_CONSENT = 10018;

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // After recreation the fragment manager restores the existing fragment, so this check
        // keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            Bundle args = new Bundle();
            ForgotPasswordFragment f = new ForgotPasswordFragment();
            f.setArguments(args);
            FragmentNavigator.showFragment(getSupportFragmentManager(), f, R.id.container);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent carries no message to extract.
        if (data == null) return;

        switch (requestCode) {
            case REQ_USER_CONSENT:
                if ((resultCode == Activity.RESULT_OK)) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The class [^-?0-9] treats '-' and '?' as literals, so the kept characters
                    // are digits, hyphens and question marks. For example, "Ma OTP: 482913."
                    // becomes "482913".
                    Session.getInstance().value = message.replaceAll("[^-?0-9]+", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the SMS Retriever broadcast and opens the consent prompt for the message it
     * reports.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Only SUCCESS is handled; other status codes, such as a timeout, are ignored.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // The result comes back to onActivityResult under REQ_USER_CONSENT. If
                            // no activity can handle the intent, the prompt is skipped.
                            startActivityForResult(consentIntent, REQ_USER_CONSENT);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From API 33 an export flag can be passed at registration. The broadcast comes from
        // Google Play services, another process, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null,
                    Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
}
