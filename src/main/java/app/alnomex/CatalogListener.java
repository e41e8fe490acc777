/*
 * Callbacks for fragments that want catalog results and network errors from the add-profile flow.
 * The consumers and AddHoSoActivity.dispatchNetworkError call them on each added fragment
 * implementing this interface. Each method also appears in CatalogView, which adds loading, empty,
 * refresh, message and BHYT-check callbacks.
 */
package app.alnomex;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.QuocTich;

import java.util.ArrayList;

public interface CatalogListener {
    void onNetworkError(Constants.NetworkError networkError);

    void onCatalogsLoaded(ArrayList<Catalog> catalogList);

    void onCatalogsRefreshed(ArrayList<Catalog> catalogList);

    void onDistrictsLoaded(ArrayList<District> districtsList);

    void onJobsLoaded(ArrayList<Catalog> catalogList);

    void onNationalitiesLoaded(ArrayList<QuocTich> quocTichList);

    void onProvincesFetched(ArrayList<Province> provinceList);

    void onProvincesLoaded(ArrayList<Province> provinceList);

    void onWardsFetched(ArrayList<PhuongXa> phuongXaList);

    void onWardsLoaded(ArrayList<PhuongXa> phuongXaList);
}
