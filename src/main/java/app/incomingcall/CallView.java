/*
 * View side of the call screen; onResult receives its presenter.
 */
package app.incomingcall;

import app.base.ResultCallback;

public interface CallView extends ResultCallback<CallPresenter> {
}
