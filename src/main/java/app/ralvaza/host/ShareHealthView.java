package app.ralvaza.host;

import com.briveren.it3.ralvaza.data.Constants;

import app.base.ResultCallback;

/**
 * A result callback typed to ShareHealthPresenter; the screen also takes its requests' network errors.
 */
public interface ShareHealthView extends ResultCallback<ShareHealthPresenter> {
    void onNetworkError(Constants.NetworkError error);
}
