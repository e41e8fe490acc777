/*
 * Receives the loaded hospital list, or the network error that stopped the load.
 */
package healthcheck.district;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

public interface HospitalLoadCallback {
    void onNetworkError(Constants.NetworkError error);

    void onHospitalsLoaded(ArrayList hospitals);
}
