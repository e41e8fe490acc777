/*
 * Confirm callback for BookingPaymentFragment, selected by actionId. Id 0 shows a loading
 * indicator with no anchor view and asks the presenter for the payment step of the registration
 * held in paymentCode. Any other id swaps in an AppointmentTabFragment with empty arguments when
 * the host is a MainActivity, then calls returnToMain.
 */
package app.payment.consumer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;

import app.appointment.AppointmentTabFragment;
import app.dialog2.DialogUtils;
import app.listeners.MainActivity;

public final class PaymentTaskAction implements DialogUtils.ConfirmCallback {
    public final int actionId;
    public final BookingPaymentFragment fragment;

    public PaymentTaskAction(BookingPaymentFragment fragment, int id) {
        this.actionId = id;
        this.fragment = fragment;
    }

    @Override // app.dialog2.DialogUtils.ConfirmCallback
    public final void onConfirm() {
        switch (this.actionId) {
            case 0:
                BookingPaymentFragment bookingPaymentFragment = this.fragment;
                int noValue = BookingPaymentFragment.NO_VALUE;
                bookingPaymentFragment.showLoader2(null, bookingPaymentFragment.getResources().getString(R.string.dang_tai_du_lieu));
                // paymentCode must already be set, because getMaDangKy is called on it directly.
                bookingPaymentFragment.presenter.fetchPaymentStep(bookingPaymentFragment.paymentCode.getMaDangKy());
                return;
            default:
                BookingPaymentFragment bookingPaymentFragment2 = this.fragment;
                int noValue2 = BookingPaymentFragment.NO_VALUE;
                Bundle bundle = new Bundle();
                Fragment appointmentFragment = new AppointmentTabFragment();
                appointmentFragment.setArguments(bundle);
                // returnToMain runs whether or not the host is a MainActivity; with another host,
                // only the tab swap is skipped.
                if (bookingPaymentFragment2.getActivity() != null && bookingPaymentFragment2.getActivity() instanceof MainActivity) {
                    ((MainActivity) bookingPaymentFragment2.getActivity()).replaceFragment(appointmentFragment);
                }
                bookingPaymentFragment2.returnToMain();
                return;
        }
    }
}
