/*
 * Reports that a share status changed, or a network error or message when it fails.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.Constants;

public interface ShareStatusCallback {
  void onShareStatusChanged();

  void onNetworkError(Constants.NetworkError error);

  void onMessage(String message);
}
