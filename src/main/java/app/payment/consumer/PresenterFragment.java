/*
 * Base fragment that copies the presenter from its host PaymentActivity once its view is ready.
 * With no attached activity the field keeps its previous value, and any other host type fails the
 * cast.
 */
package app.payment.consumer;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;

public class PresenterFragment extends BaseFragment {
    public PaymentPresenter presenter;

    @Override
    public final void onViewReady() {
        FragmentActivity supportFragmentActivity = this.activity;
        if (supportFragmentActivity != null) {
            this.presenter = ((PaymentActivity) supportFragmentActivity).presenter;
        }
    }
}
