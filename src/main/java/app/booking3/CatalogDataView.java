package app.booking3;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.catalog.ProvinceHIS;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauKham;

import java.util.ArrayList;

/**
 * Catalog load callbacks, one per catalog kind, plus a shared network error. AlnoMexFragment
 * turns each kind into Catalog rows.
 */
public interface CatalogDataView {
	
	void onNetworkError(Constants.NetworkError type);
	
	void onProvincesLoaded(ArrayList<ProvinceHIS> provinceList);
	
	void onDistrictsLoaded(ArrayList<District> districtList);
	
	void onDoctorsLoaded(ArrayList<BacSi> doctorList);
	
	void onClinicsLoaded(ArrayList<PhongKham> clinicList);
	
	void onRequestsLoaded(ArrayList<YeuCauKham> requestList);
}
