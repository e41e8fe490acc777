/*
 * Callback contract that adds a hook receiving an ErrorResponse2, on top of the inherited
 * onFinished.
 */
package app.callback;

import dorrinex.ErrorResponse2;

// Error-related callbacks
public interface ErrorCallback extends BaseCallback {
    void onErrorReceived(ErrorResponse2 error);
}
