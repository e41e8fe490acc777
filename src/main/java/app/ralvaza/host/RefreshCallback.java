/*
 * Signals that a refresh is requested, or reports a network error.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;

public interface RefreshCallback {
    void onRefreshRequested();
    void onNetworkError(Constants.NetworkError error);
}
