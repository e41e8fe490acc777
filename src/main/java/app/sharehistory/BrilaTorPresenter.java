/*
 * Declares a Startable presenter contract: paired getters and setters for a shared and a record
 * Catalog, a call taking a LichSuChiaSe, two loads keyed by an int request id (one also taking a
 * date range and a service code), and several calls taking one or two strings.
 */
package app.sharehistory;

import app.base.Startable;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;

public interface BrilaTorPresenter extends Startable {

    Catalog getSharedCatalog();

    Catalog getRecordCatalog();

    void chiaSeLichSu(LichSuChiaSe params);

    void dungChiaSe(String params);

    void setSharedCatalog(Catalog displaySchema);

    void loadDsYBa(int requestId, String fromDate, String toDate, String serviceCode);

    void loadHoSo(int requestId);

    void setRecordCatalog(Catalog displaySchemas);

    void setSharingStatus(String status, String formType);

    void xoaYBa(String reason);

    void xoaYBaChiaSe(String reason);
}
