/*
 * Callbacks for loading hospitals: either the list of hospitals or the network error type.
 */
package app.booking3;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;

import java.util.ArrayList;

public interface HospitalListView {
	
	void onNetworkError(Constants.NetworkError type);
	
	void onHospitalsLoaded(ArrayList<BenhVien> hospitalList);
}
