/*
 * Call screen that receives its presenter through the onResult callback.
 */
package calling;

import app.base.ResultCallback;

public interface CallView extends ResultCallback<CallPresenter> {
}
