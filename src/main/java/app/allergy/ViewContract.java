/*
 * A ResultCallback of Object with nothing added; PatientRecordPresenter keeps one as its view.
 */
package app.allergy;

import app.base.ResultCallback;

public interface ViewContract extends ResultCallback<Object> {
}
