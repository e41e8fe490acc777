/*
 * Confirm callback for BookingPaymentFragment with two outcomes chosen by actionId. Id 0 replaces
 * the host's content with an AppointmentTabFragment, but only when the host is a MainActivity, and
 * then returns to main. Any other id only calls returnToMain.
 */
package app.payment.consumer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.appointment.AppointmentTabFragment;
import app.dialog2.DialogUtils;
import app.listeners.MainActivity;

public final class ReceiptOrHomeAction implements DialogUtils.ConfirmCallback {

    public final int actionId;
    public final BookingPaymentFragment fragment;

    public ReceiptOrHomeAction(BookingPaymentFragment fragment, int id) {
        this.actionId = id;
        this.fragment = fragment;
    }

    @Override // app.dialog2.DialogUtils.ConfirmCallback
    public final void onConfirm() {
        switch (this.actionId) {
            case 0:
                BookingPaymentFragment bookingPaymentFragment = this.fragment;
                int noValue = BookingPaymentFragment.NO_VALUE;
                // The bundle is empty, so the appointment tab receives no arguments from this
                // callback.
                Bundle bundle = new Bundle();
                Fragment appointmentFragment = new AppointmentTabFragment();
                appointmentFragment.setArguments(bundle);
                if (bookingPaymentFragment.getActivity() != null && bookingPaymentFragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) bookingPaymentFragment.getActivity()).replaceFragment(appointmentFragment);
                }
                bookingPaymentFragment.returnToMain();
                return;
            default:
                // Both branches end in returnToMain; only id 0 adds the tab swap before it.
                BookingPaymentFragment bookingPaymentFragment2 = this.fragment;
                int noValue2 = BookingPaymentFragment.NO_VALUE;
                bookingPaymentFragment2.returnToMain();
                return;
        }
    }
}
