/*
 * Confirm callback that always calls returnToMain on its BookingPaymentFragment; actionId is
 * stored, but every value reaches the single default branch.
 */
package app.payment.consumer;

import app.dialog2.DialogUtils;

public final class ReturnHomeAction implements DialogUtils.ConfirmCallback {
    public final int actionId;
    public final BookingPaymentFragment fragment;

    public ReturnHomeAction(BookingPaymentFragment fragment, int id) {
        this.actionId = id;
        this.fragment = fragment;
    }

    @Override // app.dialog2.DialogUtils.ConfirmCallback
    public final void onConfirm() {
        // PaymentConfirmFragment's cancel dialog passes id 0, which is handled like any other
        // value.
        switch (this.actionId) {
            default:
                BookingPaymentFragment bookingPaymentFragment = this.fragment;
                int noValue = BookingPaymentFragment.NO_VALUE;
                bookingPaymentFragment.returnToMain();
                return;
        }
    }
}
