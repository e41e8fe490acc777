/*
 * Defines what the share screens ask of their presenter: catalog selection, the two share option
 * flags, and loading, paging, adding and deleting share records.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.ThemChiaSeIOT;

import app.base.Startable;

/**
 * Operations the share screens call. ShareRecordFragment takes it from
 * WeldeTraActivity.presenter as presenter5.
 */
public interface SharePresenter extends Startable {
  void dispose();

  boolean isShareThreshold();

  void setShareThreshold(boolean shareThreshold);

  void setSelectedCatalog(Catalog catalog);

  void setSecondaryCatalog(Catalog sourceCatalog);

  Catalog getCurrentCatalog();

  Catalog getSecondaryCatalog();

  Catalog getSelectedCatalog();

  void setDefaultCatalog(Catalog item);

  void updateShareStatus(int status, String shareId);

  void loadRelationships();

  void setShareHealthCheck(boolean shareHealthCheck);

  boolean isShareHealthCheck();

  /**
   * App lấy danh sách hồ sơ chia sẻ, hoặc được chia sẻ
   */
  void loadHoSoDuocChiaSeIOT();

  /**
   * DeleteShareConfirmListener passes the id of the record at the confirmed list position.
   */
  void xoaHoSoDangChiaSe(String idHoSoChiaSe);

  void themHoSoChiaSe(ThemChiaSeIOT doc);

  void loadDSTheoDoiChiSo(String maBenhNhan);

  public void shareRecordsPage(String patientName, String statusFilter, int page, boolean replace);

  ThemChiaSeIOT getNewShareRequest();

  void setShareRequest(ThemChiaSeIOT request);

  public void loadShareRecords(String catalogId, int page, boolean keepOldData);

  /**
   * ShareRecordFragment calls this with page 1 and append false on resume, and with the next page
   * and append true when scrolling reaches the end.
   */
  void loadShareList(String orgId, int page, boolean append);

  public void loadShareHistory();
}
