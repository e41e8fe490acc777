package app.patient;

import app.base.Startable;

/**
 * Dialog, toast and status messages that a patient screen can show.
 */
public interface DialogView extends Startable {
    void showWarning(String title, String msg);

    void showInfo(String title, String msg);

    void showConfirm(String title, String msg, String okText, String cancelText);

    void showNotice(String title, String msg);

    void dispose();

    void showToast(String msg, String icon);

    void showStatus(int status, String title, String msg);
}
