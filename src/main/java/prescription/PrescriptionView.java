/*
 * View side of the prescription screen; it only receives the presenter through
 * ResultCallback.onResult.
 */
package prescription;

import app.base.ResultCallback;

public interface PrescriptionView extends ResultCallback<PrescriptionPresenter> {

}
