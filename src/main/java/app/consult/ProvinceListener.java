package app.consult;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

/**
 * Callbacks for a province list, an error message or a network failure, which the activity
 * forwards to fragments that implement them.
 */
public interface ProvinceListener {
    void onProvincesLoaded(ArrayList<Province> arrayList);

    void onError(String str);

    void onNetworkError(Constants.NetworkError networkError);
}
