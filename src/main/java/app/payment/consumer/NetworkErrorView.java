/*
 * Callback that PaymentActivity.notifyNetworkErrorListeners invokes on each attached fragment
 * implementing it.
 */
package app.payment.consumer;

import com.briveren.it3.ralvaza.data.Constants;

public interface NetworkErrorView {
    void onNetworkErrorReceived(final Constants.NetworkError error);
}
