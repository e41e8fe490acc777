/*
 * Through this interface a patient data screen receives lists to display: BenhAn details, VienPhi
 * details, VienPhi entries, DonThuoc entries, and a list placed at a position.
 */
package app.patient;

import com.briveren.it3.ralvaza.data.model.patient.ChiTietBenhAnResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietVienPhiParam;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.VienPhiParam;

import java.util.ArrayList;

public interface PatientDataView {
    void showChiTietBenhAn(ArrayList<ChiTietBenhAnResponse> list);

    void showChiTietVienPhi(ArrayList<ChiTietVienPhiParam> list);

    /**
     * The list is a raw ArrayList, so its element type is not checked at compile time.
     */
    void showListAt(int position, ArrayList type);

    void showVienPhi(ArrayList<VienPhiParam> list);

    void showDonThuoc(ArrayList<ListDonThuocParam> list);
}
