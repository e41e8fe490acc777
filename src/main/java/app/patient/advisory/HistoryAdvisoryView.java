/*
 * Detail view contract; it receives its presenter through ResultCallback's onResult.
 */
package app.patient.advisory;

import app.base.ResultCallback;

public interface HistoryAdvisoryView extends ResultCallback<HistoryAdvisoryPresenter> {
}
