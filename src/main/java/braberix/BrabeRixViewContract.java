/*
 * Lets the form receive its BrabeRixView presenter through the generic result callback.
 */
package braberix;

import app.base.ResultCallback;

public interface BrabeRixViewContract extends ResultCallback<BrabeRixView> {
}
