/*
 * Hosts the OTP screen and fills it from SMS through the SMS User Consent flow. initData adds an
 * OtpScreenFragment carrying the account when the container is empty. A receiver is registered in
 * onCreate and unregistered in onDestroy. When the retrieval succeeds, it launches the consent
 * intent. The approved message comes back to onActivityResult, which keeps only its code
 * characters in Session for the fragment's onResume to show.
 */
package app.otp3;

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

import navigation.FragmentNavigator;

import app.base.BaseActivity;
import app.dialog2.Session;

@SuppressLint("Registered")
public class OtpSmsActivity extends BaseActivity {
    /**
     * Passed to the fragment as "eTaiKhoan"; this class never changes it from "".
     */
    public String account = "";

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        OtpInputFragment mainFragment = (OtpInputFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // Runs only when the container is empty, so a fragment the manager already restored is
        // kept.
        if (mainFragment == null) {
            int code = OtpScreenFragment.initialCode;
            Bundle args = new Bundle();
            args.putString("eTaiKhoan", account);
            mainFragment = new OtpScreenFragment();
            mainFragment.setArguments(args);
            FragmentNavigator.replaceFragment(getSupportFragmentManager(), mainFragment, R.id.container);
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
        if (data == null) {
            return;
        }
        // 10018 is the request code the receiver uses for the consent intent.
        if (requestCode == 10018 && resultCode == Activity.RESULT_OK) {
            // Get SMS message content
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            // Drops every run of characters other than digits, '-' and '?'. For example, "Ma OTP:
            // 123456" becomes "123456".
            Session.getInstance().value = message.replaceAll("[^-?0-9]+", "");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // API 33 and later require an explicit export flag. The receiver is exported because Play
        // services sends the broadcast, which SmsRetriever.SEND_PERMISSION restricts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Only SUCCESS is handled; any other status code, such as a timeout, is ignored.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // If no activity can handle the consent intent, the exception is
                            // swallowed and no code arrives.
                            startActivityForResult(messageIntent, 10018);
                        } catch (ActivityNotFoundException e) {
                        }

                        break;
                }
            }
        }
    };

    /**
     * Cancel listener
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

}
