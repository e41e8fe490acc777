/*
 * Reports a network error, or that the caller may proceed.
 */
package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;

public interface ActionCallback {
    void onNetworkError(Constants.NetworkError error);
    void onProceed();
}
