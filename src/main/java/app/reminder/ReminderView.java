/*
 * Receives the presenter through onResult; the host activity stores it.
 */
package app.reminder;

import app.base.ResultCallback;

public interface ReminderView extends ResultCallback<ReminderPresenter> {
}
