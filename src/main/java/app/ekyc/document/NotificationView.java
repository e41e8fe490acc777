/*
 * Presenter operations the list calls: start, load, mark one or all read, open detail or payment,
 * update a share, dispose.
 */
package app.ekyc.document;

import app.base.Startable;

public interface NotificationView extends Startable {
    void updateShareStatus(int status, int notificationId, String objectId);

    void openAppointmentDetail(int notificationId, String appointmentId);

    void dispose();

    void openPayment(int id, String objectId);

    void loadNotifications();

    void setDaDoc(int id);

    void setDaDocTatCa();
}
