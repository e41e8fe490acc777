/*
 * Receives health-check results for display, or the network error that stopped them.
 */
package healthcheck.district;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

public interface HealthCheckListCallback {
    void showHealthChecks(ArrayList healthChecks);

    void onNetworkError(Constants.NetworkError error);
}
