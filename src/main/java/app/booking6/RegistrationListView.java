/*
 * Receives the catalog lists the registration screens show, one method per list kind, plus network
 * errors; ProvinceCallback and RequestListCallback call every attached fragment that implements
 * it.
 */
package app.booking6;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauKham;

import java.util.ArrayList;

/**
 * @noinspection ALL
 */
public interface RegistrationListView {

    /**
     * The list may be empty when the response carried no object, but the callbacks never pass
     * null.
     */
    void showProvinces(ArrayList<Province> provinces);

    void showError(Constants.NetworkError error);

    void showRequests(ArrayList<YeuCauKham> requests);

    void showDistricts(ArrayList<District> districts);

    void showDoctors(ArrayList<BacSi> doctors);

    void showWards(ArrayList<PhuongXa> ward);

    void showClinics(ArrayList<PhongKham> clinics);
}
