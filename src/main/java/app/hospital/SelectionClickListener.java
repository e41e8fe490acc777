/*
 * Turns a row click into a selection, in one of two contexts chosen by type. Type 0 accepts a
 * followed-hospital record: it stores the record on the fragment and opens the accept dialog. Any
 * other type handles a catalog pick in CatalogListFragment. Based on the fragment's catalogType,
 * it writes the chosen id and name into the presenter's exam parameters and profile, then either
 * leaves the list or moves on to the ward list. After that, any choice that differs from the
 * previous one clears the fields that depended on it, and the pick is saved for the next
 * comparison.
 */
package app.hospital;

import android.view.View;
import android.widget.BaseAdapter;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.BenhVienTheoDoi;

import java.io.Serializable;

import app.booking6.CatalogAdapter;
import app.booking6.CatalogListFragment;

public class SelectionClickListener implements View.OnClickListener{

    /**
     * 0 selects the hospital path, and every other value selects the catalog path.
     */
    public final int type;
    public final BaseAdapter adapter;
    /**
     * The item must be a BenhVienTheoDoi for type 0 and a Catalog, possibly null, otherwise.
     */
    public final Serializable item;

    public SelectionClickListener(BaseAdapter adapter, Serializable item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                HospitalRecordAdapter adapter1 = (HospitalRecordAdapter) adapter;
                // The record is stored before the dialog is shown, so the accept dialog's handlers
                // can read selectedHospital.
                IotHospitalFragment fragment = (IotHospitalFragment) adapter1.listener;
                fragment.selectedHospital = (BenhVienTheoDoi) item;
                fragment.acceptDialog.show();
                break;
            }
            default: {
                CatalogAdapter adapter1 = (CatalogAdapter) adapter;
                Catalog item1 = (Catalog) item;
                // Click into content
                if(adapter1.listener != null){
                    CatalogListFragment frag = (CatalogListFragment) adapter1.listener;
                    // The search text is cleared both before leaving the list and before reloading
                    // it for the next level.
                    if(frag.searchInput != null)
                        frag.searchInput.setText("");
                    if(frag.catalogType == 1){
                        frag.presenter.loadCatalogs();
                        frag.activity.getSupportFragmentManager().popBackStack();
                    }
                    // Type dich vu kham
                    else if(frag.catalogType == 3){
                        // A null item writes empty strings in this branch and the similar ones
                        // below, so the fields are reset rather than left with older values.
                        frag.presenter.examParam.setMaDichVuKham(item1 == null?"":item1.getId());
                        frag.presenter.examParam.setTenDichVuKham(item1 == null?"":item1.getName());
                        frag.activity.getSupportFragmentManager().popBackStack();
                    }
                    // Type phong kham
                    else if(frag.catalogType == 4){
                        frag.presenter.examParam.setMaPhongKham(item1 == null?"":item1.getId());
                        frag.presenter.examParam.setTenPhongKham(item1 == null?"":item1.getName());
                        frag.activity.getSupportFragmentManager().popBackStack();
                    }
                    // Type bac si
                    else if(frag.catalogType == 5){
                        frag.presenter.examParam.setMaBacSi(item1 == null?"":item1.getId());
                        frag.activity.getSupportFragmentManager().popBackStack();
                    }
                    // Type tinh
                    else if(frag.catalogType == 8){
                        // A province pick stores its numeric id and its code, then clears the ward
                        // and address that belonged to the old province. The fragment stays open
                        // and switches to ward mode (10), loading the wards for the province id
                        // and retitling the list.
                        frag.presenter.examParam.setTinhThanhId(item1 == null?"":item1.getId_int());
                        frag.presenter.examParam.setMaTinh(item1 == null?"":item1.getId());
                        frag.presenter.profile.setTinhThuongTru(item1 == null?"":item1.getName());
                        frag.presenter.examParam.setMaXa("");
                        frag.presenter.profile.setTenPhuongThuongTru("");
                        frag.presenter.examParam.setDiaChi("");
                        frag.catalogType = 10;
                        frag.showLoader2(frag.catalogList, frag.getResources().getString(R.string.dang_tai_du_lieu));
                        frag.presenter.loadCatalogById(frag.presenter.examParam.getTinhThanhId());
                        frag.titleText.setText(R.string.phuongxa);
                    }
                    // Type huyen
                    else if(frag.catalogType == 9){
                        frag.presenter.examParam.setMaHuyen(item1 == null?"":item1.getId());
                        frag.presenter.profile.setQuanThuongTru(item1 == null?"":item1.getName());
                        frag.catalogType = 10;
                        // Clear previous selected
                        frag.presenter.profile.setTenPhuongThuongTru("");
                        frag.presenter.examParam.setDiaChi("");
                        frag.showLoader2(frag.catalogList, frag.getResources().getString(R.string.dang_tai_du_lieu));
                        // A district pick loads wards by the district code, taking the same path
                        // to ward mode as the province branch.
                        frag.presenter.loadCatalogById(frag.presenter.examParam.getMaHuyen());
                        frag.titleText.setText(R.string.phuongxa);
                    }
                    // Type phuong xa
                    else if(frag.catalogType == 10){
                        // Picking a ward is the last step: the address is cleared and the list
                        // closes.
                        frag.presenter.examParam.setMaXa(item1 == null?"":item1.getId());
                        frag.presenter.profile.setTenPhuongThuongTru(item1 == null?"":item1.getName());
                        frag.presenter.examParam.setDiaChi("");
                        frag.activity.getSupportFragmentManager().popBackStack();
                    }

                    // A different choice than before clears the data that depended on it
                    Catalog selected = frag.presenter.selectedCatalog;
                    // Ids are compared to the previous pick, and the first pick (no previous
                    // selection) clears nothing. For example, a different clinic or doctor (4 or
                    // 5) clears the exam time and block, and type 1 clears the hospital fields.
                    if ((selected != null)
                            && (!selected.getId().equals(item1.getId()))) {
                        switch (frag.catalogType) {
                            case 1:
                                frag.presenter.examParam.setMaBenhVienHis(null);
                                frag.presenter.examParam.setTenCoSoYTe(null);
                                frag.presenter.examParam.setMaCoSoYTe(null);
                                break;
                            case 8:
                            case 9:
                                frag.presenter.examParam.setMaXa(null);
                                frag.presenter.examParam.setDiaChi(null);
                                break;
                            case 10:
                                frag.presenter.examParam.setDiaChi(null);
                                break;
                            case 4:
                            case 5:
                                frag.presenter.examParam.setNgayGioKham(null);
                                frag.presenter.examParam.setIdBlock(null);
                                break;
                        }
                    }
                    // The pick and the type are saved on the presenter, so the next click can tell
                    // whether the choice changed.
                    frag.presenter.selectedCatalog = item1;
                    frag.presenter.catalogType = frag.catalogType;
                }
            }
        }
    }
}
