/*
 * Receiver for a province list load, or for the network error raised instead.
 */
package app.vaccine;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.TinhThanhVaccine;

import java.util.ArrayList;

public interface ProvinceCallback {
    void onProvincesLoaded(ArrayList<TinhThanhVaccine> response);

    void onError(Constants.NetworkError e);
}
