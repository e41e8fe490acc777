/*
 * Receives a loaded index list, or the kind of network error.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

public interface IotDataCallback {
  void onDataLoaded(ArrayList indexList);
  void onNetworkError(Constants.NetworkError errorType);
}
