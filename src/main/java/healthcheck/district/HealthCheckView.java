/*
 * Contract between the screens and the presenter. It offers getters and setters for the
 * DiaPhuongKSK and BenhVienKSK selections, plus loadBenhVien, loadDiaPhuongKSK and
 * loadHealthChecks, the last taking a date range.
 */
package healthcheck.district;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.healthcheck.BenhVienKSK;
import com.briveren.it3.ralvaza.data.model.healthcheck.DiaPhuongKSK;

public interface HealthCheckView extends Startable {
    void loadBenhVien(String code);

    void setBenhVien(BenhVienKSK benhVien);

    void resetSelection();

    void setDiaPhuong(DiaPhuongKSK diaPhuong);

    void loadDiaPhuongKSK(String code, String type);

    DiaPhuongKSK getDiaPhuong();

    void loadHealthChecks(String code, String fromDate, String toDate);

    BenhVienKSK getBenhVien();
}
