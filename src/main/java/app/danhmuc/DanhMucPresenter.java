/*
 * Presenter contract for the DanhMuc screen: start and dispose, catalog and BenhVien loads, and
 * storage for type, link parameter, selected id and search query.
 */
package app.danhmuc;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;

public interface DanhMucPresenter extends Startable {

    void setType(int type);

    void setLinkParam(TuLienKetParam linkParam);

    TuLienKetParam getLinkParam();

    void loadDanhMucs();

    void loadDmBenhVien(YeuCauHoTro yeuCauHoTro);

    void dispose();

    void setSelectedId(String id);

    String getSearchQuery();

    void setSearchQuery(String query);

    String getSelectedId();
}
