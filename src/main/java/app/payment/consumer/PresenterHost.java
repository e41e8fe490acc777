/*
 * A ResultCallback for PaymentPresenter; PaymentActivity's onResult swaps in the delivered
 * presenter.
 */
package app.payment.consumer;

import app.base.ResultCallback;

public interface PresenterHost extends ResultCallback<PaymentPresenter> {
}
