package app.patient;

import app.base.Startable;

/**
 * Medical-record requests that a patient screen can start; each load* method sends one request
 * for the given hospital (maCSYT) and record.
 */
public interface BenhAnPresenter extends Startable {
    void loadChiTietVienPhi(String maCSYT, String hoSoBenhAnId);

    void loadThongTinVienPhi(String maCSYT, String hoSoBenhAnId);

    void loadDanhSachBenhAn(String maCSYT, String tuNgay, String denNgay, String maBenhNhan);

    void loadDsDonThuoc(String maCSYT, String hoSoBenhAnId);

    void dispose();

    void loadChiTietBenhAn(String maCSYT, String benhAnId);

    void loadThongTinDichVuKyThuat(int loaiPhieu, String maCSYT, String hoSoBenhAnId);
}
