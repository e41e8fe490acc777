/*
 * Hosts the three-page registration flow and the SMS consent step. initData creates the presenter
 * and the pages and shows the first page; presenter callbacks advance pageIndex and swap later
 * pages in through showPage. A broadcast receiver registered in onCreate opens the consent screen,
 * and onActivityResult stores the code taken from the message in Session. onStart and onStop
 * maintain the static isForeground flag, which callbacks check before touching the UI.
 */
package app.registration;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.lottie.EnumHelper;
import app.dialog2.Session;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import androidx.fragment.app.FragmentTransaction;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

@SuppressLint({"Registered", "NonConstantResourceId"})
public class SmsOtpActivity extends BaseActivity implements OtpViewHost {

    // Static, so it is shared by every instance of this activity and can be read without holding a
    // reference to one.
    public static boolean isForeground = false;

    public OtpView presenter;
    // After initData it holds three pages in order: step one, step two, step three.
    public ArrayList fragments;
    public FragmentManager fragmentManager;

    // Index of the page on screen. Valid values are 0 to 2, because fragments.get throws for any
    // index past the end of the list.
    public int pageIndex = 0;

    public FrameLayout container;

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Only SUCCESS is handled; every other status code falls through with no action.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // 10018: request code of the SMS consent screen
                            startActivityForResult(consentIntent, 10018);
                        } catch (ActivityNotFoundException e) {
                            // no activity can show the consent screen; ignored
                        }

                        break;
                }
            }
        }
    };

    @Override
    public void initData() {
        presenter = new OtpPresenter(this);
        fragments = new ArrayList<>();
        Bundle stepOneArgs = new Bundle();
        Fragment stepOne = new SignUpStepOneFragment();
        stepOne.setArguments(stepOneArgs);
        Bundle stepTwoArgs = new Bundle();
        Fragment stepTwo = new SignUpStepTwoFragment();
        stepTwo.setArguments(stepTwoArgs);
        Bundle stepThreeArgs = new Bundle();
        Fragment stepThree = new RegistrationStep3Fragment();
        stepThree.setArguments(stepThreeArgs);
        fragments.add(stepOne);
        fragments.add(stepTwo);
        fragments.add(stepThree);

        fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // The first page goes into flContainer with the same animations that showPage uses.
        EnumHelper.replaceFragment(fragmentTransaction, R.id.flContainer, (Fragment) fragments.get(0), null, null);
    }

    // Replaces the container's content with the page at the given index. Callers pass pageIndex
    // after changing it, and any index outside 0 to 2 throws.
    public void showPage(int page) {
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        EnumHelper.replaceFragment(fragmentTransaction, R.id.flContainer, (Fragment) fragments.get(page), null, null);
    }

    @Override
    public void initViews() {
    }

    // A null error counts as success and shows the gui_lai_OTP_thanh_cong toast; any other value
    // changes the loader state and goes to handleNetworkError.
    public void handleVerifyResult(Constants.NetworkError networkError) {
        if (networkError == null) {
            setLoaderState(1, null);
            Toast.makeText(this, getResources().getString(R.string.gui_lai_OTP_thanh_cong), Toast.LENGTH_LONG).show();
        } else {
            setLoaderState(2, null);
            handleNetworkError(networkError, false);
        }
    }

    @Override
    public void onResult(OtpView args) {
        presenter = args;
    }

    // The loader state is set the same way in both cases, and showLoader runs only when
    // isShowLoading is true.
    public void showLoading(boolean isShowLoading) {
        setLoaderState(1, null);
        if (isShowLoading) {
            showLoader(null, "đang thực hiện...");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The null check comes before the request-code test, so a consent result delivered without
        // data returns here.
        if (data == null) {
            return;
        }

        if (requestCode == 10018 && resultCode == RESULT_OK) {
            // Get SMS message content
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            // Removes every character other than digits, '-' and '?'; for example, "Code: 123456."
            // becomes "123456".
            Session.getInstance().value = message.replaceAll("[^-?0-9]+", "");
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragments the activity closes. Otherwise the first visible BackPressedListener
        // handles the press, and if none is visible the press is ignored.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            for (Fragment reg : getSupportFragmentManager().getFragments()) {
                if (reg instanceof BackPressedListener && reg.isVisible()) {
                    ((BackPressedListener) reg).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The overload that takes the exported flag exists from API 33 on. SEND_PERMISSION limits
        // deliveries to senders that hold that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33 and above
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter releases its request observers before the base teardown and before the
        // receiver registered in onCreate is removed.
        presenter.dispose();
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up action follows the same path as the back button.
        onBackPressed();
        return true;
    }
}
