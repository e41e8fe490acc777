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

  boolean isLoading2();

  void setLoading(boolean loading);

  void setSelectedCatalog(Catalog catalog);

  void setSecondaryCatalog(Catalog sourceCatalog);

  Catalog getCurrentCatalog();

  Catalog getSecondaryCatalog();

  Catalog getSelectedCatalog();

  void setDefaultCatalog(Catalog item);

  void showErrorMessage(int code, String message);

  void hideProgress();

  void setSharingEnabled(boolean enabled);

  boolean isLoading();

  /**
   * App lấy danh sách hồ sơ chia sẻ, hoặc được chia sẻ
   */
  void loadHoSoDuocChiaSeIOT();

  void xoaHoSoDangChiaSe(String idHoSoChiaSe);

  void themHoSoChiaSe(ThemChiaSeIOT doc);

  void loadDSTheoDoiChiSo(String maBenhNhan);

  public void shareRecordsPage(String patientName, String statusFilter, int page, boolean b);

  ThemChiaSeIOT getNewShareRequest();

  void setShareRequest(ThemChiaSeIOT request);

  /**
   * keepOldData is true when scrolling loads the next page, and false when onResume reloads the
   * current page.
   */
  public void loadShareRecords(String catalogId, int page, boolean keepOldData);

  void loadShareList(String orgId, int page, boolean reset);

  public void loadShareHistory();
}
