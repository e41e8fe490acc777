/*
 * Callbacks for saving a reminder and removing the schedule at a position.
 */
package app.reminder;

public interface ReminderActionCallback {

    void onSaveClicked();
    void onRemoveSchedule(int position);

}
