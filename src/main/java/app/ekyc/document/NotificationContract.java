/*
 * Callback contract through which the notification screen receives its NotificationView presenter.
 */
package app.ekyc.document;

import app.base.ResultCallback;

public interface NotificationContract extends ResultCallback<NotificationView> {
}
