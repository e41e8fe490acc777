/*
 * Declares the operations a share-health screen calls on its presenter, from loading a health
 * record and an antigen catalog to creating, updating, cancelling and deleting shares and share
 * requests. It extends Startable and also declares dispose. Only getShareStatus and getImmunity
 * return a value; every other method is void.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.model.patient.ChiaSeBody;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;

import app.base.Startable;

public interface ShareHealthPresenter extends Startable {
    void bindRecord(String id, String value);

    void loadAntigenCatalog();

    void loadHealthRecord();

    int getShareStatus();

    void cancelRequest(String id);

    void openHealthRecordHome();

    void luuMaDinhDanhHssk(NhanKhauHgd nhanKhau);

    void loadShareData();

    void refreshShares();

    void getDangChiaSe();

    void countChiaSe();

    void getChoChiaSe();

    void getDuocChiaSe();

    void huyChiaSe(String id);

    void tuChoiChiaSe(ChiaSeBody body);

    void xacNhanChiaSe(ChiaSeBody body);

    void searchPatient(String keyword);

    void dungChiaSe(ChiaSeBody body);

    void removeShare(String id);

    /**
     * saveImmunity and getImmunity both work with the KhangNguyen type.
     */
    void saveImmunity(KhangNguyen profile);

    KhangNguyen getImmunity();

    void guiYeuCauChiaSe(HoSoSucKhoe healthRecord);

    /**
     * The identifier, request text, short link and QR code are passed as separate strings;
     * updateShareRequest takes the same four.
     */
    void createShareRequest(String maDinhDanh, String noiDungYeuCau, String shortLink, String qrCode);

    void updateShareRequest(String maDinhDanhHssk, String noiDungYeuCau, String shortLink, String qrCode);

    void deleteShare(String id);

    void dispose();
}
