/*
 * View contract that receives its presenter through the inherited result callback.
 */
package app.consult;

import app.base.ResultCallback;

public interface ConsultationView extends ResultCallback<ConsultationPresenter> {
}
