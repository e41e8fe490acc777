/*
 * Receives the outcome of an area load: the loaded list, or a network error.
 */
package healthcheck.district;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

public interface AreaLoadCallback {
    void onAreasLoaded(ArrayList areas);

    void onNetworkError(Constants.NetworkError error);
}
