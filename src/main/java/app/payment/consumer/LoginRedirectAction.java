/*
 * Two-step confirm callback for BookingPaymentFragment. Id 0 shows a non-cancelable confirmation
 * dialog whose callback is a new LoginRedirectAction with id 1, so confirming that dialog runs the
 * default branch. The default branch starts DangNhapActivity_ from the fragment with fixed intent
 * flags.
 */
package app.payment.consumer;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import app.dialog2.DialogUtils;

public final class LoginRedirectAction implements DialogUtils.ConfirmCallback {
    public final int actionId;
    public final BookingPaymentFragment fragment;

    public LoginRedirectAction(BookingPaymentFragment fragment, int id) {
        this.actionId = id;
        this.fragment = fragment;
    }

    @Override // app.dialog2.DialogUtils.ConfirmCallback
    public final void onConfirm() {
        // Example: new LoginRedirectAction(f, 0).onConfirm() shows the dialog; confirming it calls
        // onConfirm on the id-1 instance, which launches DangNhapActivity_.
        switch (this.actionId) {
            case 0:
                BookingPaymentFragment bookingPaymentFragment = this.fragment;
                int noValue = BookingPaymentFragment.NO_VALUE;
                DialogUtils.showConfirmDialogNonCancelable(bookingPaymentFragment.context, bookingPaymentFragment.getString(R.string.thong_bao), bookingPaymentFragment.getString(R.string.thong_bao_xac_nhan_luu), bookingPaymentFragment.getString(R.string.huy), null, bookingPaymentFragment.getString(R.string.dongy), new LoginRedirectAction(bookingPaymentFragment, 1));
                return;
            default:
                BookingPaymentFragment bookingPaymentFragment2 = this.fragment;
                int noValue2 = BookingPaymentFragment.NO_VALUE;
                int defaultIndex = DangNhapActivity_.defaultIndex;
                FragmentActivity activity = bookingPaymentFragment2.getActivity();
                Intent intent = new Intent(activity, DangNhapActivity_.class);
                // The flags are given as a raw integer and replace any flags already on the
                // intent, before the activity is started with request code -1.
                intent.setFlags(268468224);
                bookingPaymentFragment2.startActivityForResult(intent, -1);
                return;
        }
    }
}
