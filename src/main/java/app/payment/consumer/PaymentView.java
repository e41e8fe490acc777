/*
 * Callbacks for payment screens. PaymentActivity forwards onMaThanhToanLoaded,
 * onMaThanhToanUpdated, onPaymentError, onVnptPayResult and onNetworkErrorShown to every attached
 * fragment implementing this. It calls none of the other six, which take a network error, a
 * received MaThanhToan, a MaThanhToanHIS, registration details, a PhiDichVu and an EnableSmsParam
 * list.
 */
package app.payment.consumer;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToanHIS;
import com.briveren.it3.ralvaza.data.model.patient.PhiDichVu;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDangKyKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;

import java.util.ArrayList;

public interface PaymentView {

    void onNetworkError(Constants.NetworkError error);

    void onMaThanhToanReceived(MaThanhToan maThanhToan);

    void onMaThanhToanLoaded(MaThanhToan maThanhToan);

    void onMaThanhToanUpdated(MaThanhToan maThanhToan);

    void onPaymentError(Constants.NetworkError note);

    void onVnptPayResult(VNPTPayParam param);

    void onMaThanhToanHis(MaThanhToanHIS maThanhToanHIS);

    void onThongTinDangKyKham(ThongTinDangKyKhamParam param);

    void onPhiDichVu(PhiDichVu note);

    void onEnableSmsList(ArrayList<EnableSmsParam> smsParams);

    void onNetworkErrorShown(Constants.NetworkError note);
}
