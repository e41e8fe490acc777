/*
 * Marks a view that is handed its PaymentDetailPresenter through ResultCallback.
 */
package app.payment.history;

import app.base.ResultCallback;

public interface PaymentDetailContract extends ResultCallback<PaymentDetailPresenter> {
}
