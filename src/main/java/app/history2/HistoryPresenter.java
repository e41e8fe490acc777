/*
 * Callback type that receives a HistoryView through ResultCallback's onResult.
 */
package app.history2;

import app.base.ResultCallback;

public interface HistoryPresenter extends ResultCallback<HistoryView> {
}
