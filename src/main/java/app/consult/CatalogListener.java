/*
 * Callbacks through which catalog loading reports doctor lists, hospital lists, an error message
 * or a network failure to a listening fragment.
 */
package app.consult;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;

import java.util.ArrayList;

public interface CatalogListener {
    void onDoctorsLoaded(ArrayList<BacSyTuVan> arrayList);

    void onHospitalsLoaded(ArrayList<BenhVienTuVan> arrayList);

    void onError(String str);

    void onNetworkError(Constants.NetworkError networkError);
}
