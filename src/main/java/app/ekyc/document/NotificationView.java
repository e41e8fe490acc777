package app.ekyc.document;

import app.base.Startable;

/**
 * Presenter operations the notification list calls. setDaDoc marks one notification, by id, as
 * read. setDaDocTatCa marks all of them.
 */
public interface NotificationView extends Startable {
    void showDialog(int dialogType, int style, String message);

    void showMessage(int msgType, String message);

    void dispose();

    void showError(int errorCode, String message);

    void loadNotifications();

    void setDaDoc(int id);

    void setDaDocTatCa();
}
