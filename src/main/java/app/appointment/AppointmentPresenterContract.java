/*
 * Binds ResultCallback to AppointmentView as its type argument, adding no methods.
 */
package app.appointment;

import app.base.ResultCallback;

public interface AppointmentPresenterContract extends ResultCallback<AppointmentView> {
}
