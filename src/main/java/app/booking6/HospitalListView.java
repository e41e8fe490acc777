/*
 * Callbacks that a hospital-selection screen implements to receive province lists, hospital lists
 * or a network error from the registration flow.
 */
package app.booking6;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienHIS;
import com.briveren.it3.ralvaza.data.model.catalog.ProvinceHIS;

import java.util.ArrayList;

/**
 * @noinspection ALL
 */
public interface HospitalListView {

    void showProvinces2(ArrayList<ProvinceHIS> provinces);

    void showHospitals(ArrayList<BenhVienHIS> hospitals);

    void showError(Constants.NetworkError error);
}
