/*
 * Callbacks for a province catalog load: the list, an error message, or a network error.
 */
package app.chat;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

public interface ProvinceListener {
    void onProvincesLoaded(ArrayList<Province> result);

    void onError(String msg);

    void onCatalogNetworkError(Constants.NetworkError type);
}
