/*
 * Delivers a loaded CountChiaSe or a network error; HomeFragment implements it and accepts a null
 * CountChiaSe.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.CountChiaSe;

public interface ShareCountCallback {
    void onShareCountLoaded (CountChiaSe response);
    void onNetworkError(Constants.NetworkError error);
}
