/*
 * Operations that payment screens ask of their presenter. They cover submitting several kinds of
 * parameter objects, retrying payment, fetching a step, loading a code and updating a status
 * string. They also cover lookups that take a ListCsytParam, four strings or an id. All return
 * void, so results must reach the screens by other means. It is Startable, and PaymentActivity
 * creates one in initData.
 */
package app.payment.consumer;

import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ThanhToanLaiParam;

import app.base.Startable;

public interface PaymentPresenter extends Startable {

    void dangKyKhamAnDanh(DangKyKhamNgayParam param);

    void thanhToanLai(ThanhToanLaiParam param);

    void dangKyKhamBenh(DangKyKhamBenhParam param);

    void confirmDangKyKhamBenh(DangKyKhamBenhParam param);

    void datLichTaiKham(DatLichTaiKhamParam param);

    void fetchPaymentStep(int step);

    void loadPaymentCode(String code);

    void capNhatTrangThaiThanhToan(String status);

    void dangKyKhamOffline(DangKyKhamOfflineParam param);

    void traCuuCauHinhCsyt(ListCsytParam param);

    void getPhiDichVuV2(String first, String second, String third, String fourth);

    void getThongTinDangKyKhamBenh(String id);
}
