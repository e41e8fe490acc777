/*
 * Requests the detail screen can make: prescription details, and result info.
 */
package app.patient.advisory;

import app.base.Startable;

public interface HistoryAdvisoryPresenter extends Startable {
    void loadPrescriptionDetails(String maBenhVien, String maDonThuoc);
    void loadThongTinKetQua(String maDonThuoc);
}
