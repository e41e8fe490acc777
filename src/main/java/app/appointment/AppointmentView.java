/*
 * Adds error display, disposal and cancelling by row id with a reason to Startable.
 */
package app.appointment;

import app.base.Startable;

public interface AppointmentView extends Startable {
    void showErrorMessage(String message);

    void dispose();

    void cancelAppointment(String appointmentRowId, String reason);
}
