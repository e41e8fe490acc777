/*
 * Receives a list of BenhVien entries to show as hospitals.
 */
package app.booking3;

import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;

import java.util.ArrayList;

public interface HospitalCallback {

    void showHospitalList(ArrayList<BenhVien> list);

}
