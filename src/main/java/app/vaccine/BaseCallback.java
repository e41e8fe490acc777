/*
 * Callback type for the registration host, fixing ResultCallback's result type to Object.
 */
package app.vaccine;

import app.base.ResultCallback;

public interface BaseCallback extends ResultCallback<Object> {
}
