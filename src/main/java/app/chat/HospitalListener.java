/*
 * Callbacks for a hospital catalog load: the list, an error message, or a network error.
 */
package app.chat;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;

import java.util.ArrayList;

public interface HospitalListener {

    void onCatalogNetworkError(Constants.NetworkError type);

    void onError(String msg);

    void onHospitalsLoaded(ArrayList<BenhVien> list);
}
