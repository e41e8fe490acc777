/*
 * Marks a view that is handed its AppointmentPresenter through ResultCallback.
 */
package app.payment.history;

import app.base.ResultCallback;

public interface AppointmentDetailContract extends ResultCallback<AppointmentPresenter> {
}
