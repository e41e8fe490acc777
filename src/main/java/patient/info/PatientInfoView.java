/*
 * View type the presenter talks to; it receives the presenter through onResult.
 */
package patient.info;

import app.base.ResultCallback;

public interface PatientInfoView extends ResultCallback<PatientInfoPresenter> {
}
