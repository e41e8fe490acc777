/*
 * Hosts the phone-change flow. It creates the presenter, keeps the form and OTP fragments in a
 * list, swaps them into one container, and shows loading and network errors for the presenter. A
 * broadcast receiver registered in onCreate waits for the SMS Retriever's consent broadcast and
 * launches the consent screen. onActivityResult then stores the digits of the chosen message in
 * Session for the OTP screen to pick up. The presenter is started on each resume and disposed on
 * destroy.
 */
package app.otp2;

import com.briveren.it3.ralvaza.data.Constants;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import androidx.fragment.app.FragmentTransaction;
import com.briveren.it3.ralvaza.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.dialog2.Session;
import app.lottie.EnumHelper;

@SuppressLint("Registered")
public class OtpActivity extends BaseActivity implements OtpView {
    public FragmentManager fragmentManager;
    public FrameLayout container;

    public OtpPresenter presenter;
    public ArrayList<Fragment> fragments;
    /**
     * Position in fragments; OtpFragment decrements it before calling showFragment on back.
     */
    public int fragmentIndex = 0;

    /**
     * True between onStart and onStop; shared by all instances since it is static.
     */
    public static boolean isForeground;

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @SuppressWarnings("deprecation")
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a successful retrieval opens the consent screen; other statuses, such as a
            // timeout, are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    Intent intent2 = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    try {
                        // Request code 10018 is matched in onActivityResult; if no activity can
                        // handle the consent intent, nothing is shown and no code is stored.
                        startActivityForResult(intent2, 10018);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
        }
    };

    @Override
    public final void initData() {
        // The presenter's constructor calls onResult with itself, so presenter is set twice to the
        // same object.
        presenter = new OtpPresenterImpl(this);
        fragments = new ArrayList<>();

        Bundle phoneArguments = new Bundle();
        Fragment fragment = new ChangePhoneFragment();
        fragment.setArguments(phoneArguments);
        Bundle otpArguments = new Bundle();
        Fragment otpFragment = new OtpChangePhoneFragment();
        otpFragment.setArguments(otpArguments);

        fragments.add(fragment);
        fragments.add(otpFragment);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // Index 0, the change-phone form, is shown first with custom enter, exit and pop
        // animations.
        EnumHelper.replaceFragment(fragmentTransaction, R.id.flContainer, fragments.get(0), null, null);
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void onResult(OtpPresenter result) {
        presenter = result;
    }

    public final void showFragment(int index) {
        // Later swaps use no custom animations, and index must be within fragments.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        EnumHelper.replaceFragment(fragmentTransaction, R.id.flContainer, fragments.get(index), null, null);
    }

    /**
     * Shows a failed request: the loader is reset and the error is reported.
     */
    public final void showNetworkError(Constants.NetworkError networkError) {
        setLoaderState(2, null);
        handleNetworkError(networkError, false);
    }

    /**
     * Both branches set loader state 1; only true also shows the loader with its message.
     */
    public final void showLoading(boolean isWork) {
        if (isWork) {
            setLoaderState(1, null);
            showLoader(null, "đang thực hiện...");
        } else {
            setLoaderState(1, null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 10018:
                if (resultCode == RESULT_OK && data != null) {
                    String message = data
                            .getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The regex drops every run of characters other than digits, '-' and '?':
                    // "Code 123456." becomes "123456".
                    Session.getInstance().value = message.replaceAll("[^-?0-9]+", "");
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // With no fragments the activity just closes. Otherwise the first visible fragment that
        // handles back presses gets the press, and if none qualifies nothing happens.
        if (getSupportFragmentManager().getFragments().size() == 0){
            finish();
            return;
        }

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()){
                ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter mIntentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From API 33 the receiver is registered with an explicit export flag. It is exported so
        // the broadcast from another app holding SmsRetriever.SEND_PERMISSION can reach it, and
        // that permission limits who may send.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Với API 33 trở lên (Android 13)
            registerReceiver(smsReceiver, mIntentFilter, SmsRetriever.SEND_PERMISSION, null,
                    Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, mIntentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public final void onDestroy() {
        // Pending requests are disposed before teardown, and the receiver from onCreate is
        // unregistered.
        presenter.dispose();
        super.onDestroy();
        if(smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
