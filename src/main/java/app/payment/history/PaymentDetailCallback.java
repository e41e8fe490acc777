/*
 * Receiver for payment detail results. PaymentHisActivity forwards a loaded detail, a network
 * error or a ready pay parameter to each attached fragment that implements it.
 */
package app.payment.history;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietThanhToanHisParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;

public interface PaymentDetailCallback {
    void onPaymentDetailLoaded(ChiTietThanhToanHisParam chiTietThanhToan);

    void onError(Constants.NetworkError error);

    void onPaymentReady(VNPTPayParam vnptPayParam);
}
