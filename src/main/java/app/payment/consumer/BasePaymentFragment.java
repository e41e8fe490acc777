/*
 * Base for payment screens. Once the view is ready, it reads the presenter from the hosting
 * PaymentActivity, asks it to update the status of registrationId when that is set, and relabels
 * btnBackHome unless returnToHome is true. The back button and the system back key both go through
 * navigateBack, which either opens the main activity or finishes the payment activity.
 */
package app.payment.consumer;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import app.base.BaseActivity;
import app.base.BaseFragment;

public class BasePaymentFragment extends BaseFragment implements NetworkErrorView, BaseActivity.BackPressedListener {
    public Button btnBackHome;
    public String registrationId;
    public PaymentPresenter paymentPresenter;
    public boolean returnToHome;

    @Override
    public final void onViewReady() {
        if (activity != null) paymentPresenter = ((PaymentActivity) activity).presenter;
        if (registrationId != null) {
            paymentPresenter.capNhatTrangThaiThanhToan(registrationId);
        }
        // btnBackHome must already be bound when onViewReady runs, because it is dereferenced
        // whenever returnToHome is false.
        if (!returnToHome) {
            btnBackHome.setText(getResources().getString(R.string.dong));
        }
    }

    public final void navigateBack() {
        if (returnToHome) {
            startActivityForResult(
                    new Intent(getActivity(), MainActivity_.class),
                    Activity.RESULT_OK);
        } else {
            ((PaymentActivity) getActivity()).finish();
        }
    }

    @Override
    public final void onNetworkErrorReceived(Constants.NetworkError error) {
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        navigateBack();
    }
}
