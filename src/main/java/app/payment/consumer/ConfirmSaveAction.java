/*
 * Confirm-dialog callback for BookingPaymentFragment, with behaviour chosen by actionId. Id 0
 * opens a second, non-cancelable confirmation dialog whose callback is a CallbackDispatcher3 built
 * with code 16. Any other id goes straight back to the main screen through returnToMain.
 */
package app.payment.consumer;

import com.briveren.it3.ralvaza.R;

import app.dispatch2.CallbackDispatcher3;
import app.dialog2.DialogUtils;

public final class ConfirmSaveAction implements DialogUtils.ConfirmCallback {

    public final int actionId;
    public final BookingPaymentFragment fragment;

    public ConfirmSaveAction(BookingPaymentFragment fragment, int id) {
        this.actionId = id;
        this.fragment = fragment;
    }

    @Override // app.dialog2.DialogUtils.ConfirmCallback
    public final void onConfirm() {
        // Any actionId other than 0, including negative values, falls through to the default
        // branch.
        switch (this.actionId) {
            case 0:
                BookingPaymentFragment bookingPaymentFragment = this.fragment;
                int noValue = BookingPaymentFragment.NO_VALUE;
                DialogUtils.showConfirmDialogNonCancelable(bookingPaymentFragment.context, bookingPaymentFragment.getString(R.string.thong_bao), bookingPaymentFragment.getString(R.string.thong_bao_xac_nhan_luu), bookingPaymentFragment.getString(R.string.huy), null, bookingPaymentFragment.getString(R.string.dongy), new CallbackDispatcher3(bookingPaymentFragment, 16));
                return;
            default:
                BookingPaymentFragment bookingPaymentFragment2 = this.fragment;
                int noValue2 = BookingPaymentFragment.NO_VALUE;
                bookingPaymentFragment2.returnToMain();
                return;
        }
    }
}
