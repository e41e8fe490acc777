/*
 * Presenter contract: a ResultCallback typed on LocationListener, adding no members.
 */
package app.location;

import app.base.ResultCallback;

public interface LocationPresenter extends ResultCallback<LocationListener> {
}
