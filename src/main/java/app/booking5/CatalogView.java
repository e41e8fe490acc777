/*
 * Callbacks for a catalog picker screen, each receiving one list to show (districts, examination
 * reasons, provinces or clinics), plus one error callback shared by all of these lookups.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauKham;

import java.util.ArrayList;

public interface CatalogView {
    void showDistricts(ArrayList<District> districts);

    void showReasons(ArrayList<YeuCauKham> reasons);

    void showProvinces(ArrayList<Province> provinces);

    void showClinics(ArrayList<PhongKham> clinics);

    void showError(Constants.NetworkError error);
}
