/*
 * Callback a screen implements to receive province and hospital lists, or a network error, from a
 * catalog load.
 */
package prescription;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

public interface CatalogView {

    void showProvinces(ArrayList<Province> provinces);

    void showHospitals(ArrayList<BenhVien> hospitals);

    void showError(Constants.NetworkError error);
    
}
