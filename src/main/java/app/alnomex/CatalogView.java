/*
 * The full callback set for catalog screens in the add-profile flow. It has load callbacks for
 * catalogs, provinces, districts, wards, jobs and nationalities, plus loading, empty-data, message
 * and BHYT-check hooks. AddHoSoActivity and the consumers call it on each added fragment that
 * implements it.
 */
package app.alnomex;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.QuocTich;
import com.briveren.it3.ralvaza.data.model.patient.CheckTheBHYTResponse;

import java.util.ArrayList;

public interface CatalogView {
    void onNetworkError(Constants.NetworkError networkError);

    void onCatalogsLoaded(ArrayList<Catalog> catalogList);

    void onCatalogsRefreshed(ArrayList<Catalog> catalogList);

    void onCheckBhytResult(CheckTheBHYTResponse theBHYTResponse);

    void onDistrictsLoaded(ArrayList<District> districtsList);

    void onJobsLoaded(ArrayList<Catalog> catalogList);

    void onLoading();

    void onNationalitiesLoaded(ArrayList<QuocTich> quocTichList);

    void onNoData();

    void onProvincesFetched(ArrayList<Province> provinceList);

    void onProvincesLoaded(ArrayList<Province> provinceList);

    /**
     * Reached through AddHoSoActivity.notifyFragmentsRefresh, which skips fragments that only
     * implement CatalogListener.
     */
    void onRefresh();

    void onWardsFetched(ArrayList<PhuongXa> phuongXaList);

    void onWardsLoaded(ArrayList<PhuongXa> phuongXaList);

    void showMessage(String message);
}
