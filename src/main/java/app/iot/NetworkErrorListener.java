/*
 * Contract for views that can show a network error and can be asked to retry the failed work.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.Constants;

public interface NetworkErrorListener {
	void onNetworkError(Constants.NetworkError networkerror);

	void onRetry();
}
