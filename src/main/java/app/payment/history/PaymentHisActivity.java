/*
 * Hosts the payment history screen and relays presenter results to its fragments. initData creates
 * the presenter and builds one PaymentHisFragment whose arguments carry facilityCode and
 * paymentCode. It places that fragment in the container with custom animations. Results arrive
 * through onPaymentDetailLoaded, onPaymentReady and onError, and each is passed to every attached
 * fragment implementing PaymentDetailCallback. A back press goes to the first visible fragment
 * that listens for it, and isActive marks whether the activity is between onStart and onStop.
 */
package app.payment.history;

import com.briveren.it3.ralvaza.data.model.patient.ChiTietThanhToanHisParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.lottie.EnumHelper;

@SuppressLint("NonConstantResourceId")
public class PaymentHisActivity extends BaseActivity
        implements PaymentDetailContract {


    /**
     * Static, so it reflects whichever instance last started or stopped; callers can check it
     * before touching the activity.
     */
    public static boolean isActive;
    public ArrayList fragments;
    public FragmentManager fragmentManager;
    public PaymentDetailPresenter presenter;
    /**
     * Must be set before initData, which copies them into the fragment arguments as they are, null
     * included.
     */
    public String facilityCode, paymentCode;

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        presenter = new PaymentHisPresenter(this);
        // Holds only the one fragment added below, which is read back at index 0.
        fragments = new ArrayList();
        int default_ = PaymentHisFragment.DEFAULT_STATE;
        Bundle args = new Bundle();
        args.putString("maCSYT", facilityCode);
        args.putString("maThanhToan", paymentCode);
        Fragment fragment = new PaymentHisFragment();
        fragment.setArguments(args);

        fragments.add(fragment);
        fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

        EnumHelper.replaceFragment(transaction, R.id.container, (Fragment) fragments.get(0), null, null);
    }

    @Override
    public final void onResult(PaymentDetailPresenter result) {
        presenter = result;
    }

    @Override
    public final void onBackPressed() {
        // With no fragments at all, back simply closes the activity.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
            return;
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only the first visible back-listening fragment handles the press. If none matches, the
        // press is ignored and the activity stays open.
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                break;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Has the same effect as onError.
     */
    public final void showNetworkError(Constants.NetworkError error) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof PaymentDetailCallback) {
                ((PaymentDetailCallback) fragment).onError(error);
            }
        }
    }

    /**
     * The presenter's results go to the attached PaymentDetailCallback fragments.
     */
    public final void onPaymentReady(VNPTPayParam vnptPayParam) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentDetailCallback) {
                ((PaymentDetailCallback) fragment).onPaymentReady(vnptPayParam);
            }
        }
    }

    /**
     * Fragments not implementing PaymentDetailCallback are skipped, so a result arriving when no
     * such fragment is attached is dropped.
     */
    public final void onPaymentDetailLoaded(ChiTietThanhToanHisParam detail) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentDetailCallback) {
                ((PaymentDetailCallback) fragment).onPaymentDetailLoaded(detail);
            }
        }
    }

    public final void onError(Constants.NetworkError error) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PaymentDetailCallback) {
                ((PaymentDetailCallback) fragment).onError(error);
            }
        }
    }
}
