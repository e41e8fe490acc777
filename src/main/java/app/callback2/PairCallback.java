/*
 * Pairs two values with a kind for two separate uses. apply passes both as strings to
 * CatalogService.loadDsQuanHuyen. onConfirm treats the first as a BookingPaymentFragment and the
 * second as an order code to send by SMS.
 */
package app.callback2;

import android.net.Uri;

import app.dialog2.DialogUtils;
import app.payment.consumer.BookingPaymentFragment;
import app.util.function.ThrowingFunction;
import widget.CalendarViewWidget;

import com.briveren.it3.ralvaza.data.service.CatalogService;

import java.io.Serializable;

public final class PairCallback implements CalendarViewWidget.OnDateSelectedListener, ThrowingFunction, DialogUtils.ConfirmCallback {

    public final int kind;
    public final Object first;
    public final Serializable second;

    @Override
    public final void invoke(Object value) {
        // The listener needs no call for this event
    }

    public PairCallback(Object first, Serializable second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object value) {
        // Both fields must hold strings here, even though they are typed as Object and
        // Serializable, or the casts throw.
        String first = (String) this.first;
        String second = (String) this.second;
        return ((CatalogService) value).loadDsQuanHuyen(first, second);
    }

    @Override
    public final void onConfirm() {
        BookingPaymentFragment fragment = (BookingPaymentFragment) this.first;

        String orderCode = (String) this.second;
        // returnToMain runs before the SMS is sent. The message is the fixed prefix plus the order
        // code, so an order code AB12 gives "VNC TT AB12".
        fragment.returnToMain();

        String message = "VNC TT " + orderCode;
        Uri.parse("vnd.android-dir/mms-sms");
        fragment.sendSmsMessage(message);
    }
}
