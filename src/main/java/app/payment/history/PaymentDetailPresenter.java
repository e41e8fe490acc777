/*
 * Payment presenter taking a facility and payment code, or a transaction reference and payment
 * code.
 */
package app.payment.history;

import app.base.Startable;

public interface PaymentDetailPresenter extends Startable {
    void getChiTietThanhToanHis(String facilityCode, String paymentCode);

    void showPaymentDetail(String vnpTxnRef, String paymentCode);
}
