/*
 * Callback contract for a hospital-list load: showHospitals receives the results, or showError
 * reports a network failure.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;

import java.util.ArrayList;

public interface HospitalListView {
    void showHospitals(ArrayList<BenhVien> hospitals);
    void showError(Constants.NetworkError error);
}
