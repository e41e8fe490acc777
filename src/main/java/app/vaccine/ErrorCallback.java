/*
 * Receiver for a network error reported as a Constants.NetworkError value.
 */
package app.vaccine;

import com.briveren.it3.ralvaza.data.Constants;

public interface ErrorCallback {
    void onNetworkError(Constants.NetworkError e);
}
