package app.callbacks3;

import androidx.fragment.app.Fragment;

import app.reminder.ReminderCallback;
import app.reminder.ReminderHostActivity;
import app.reminder.ReminderListPresenter;
import app.util.function.ThrowingConsumer;

/**
 * Success consumer of a reminder deletion: the attached list fragments drop the deleted
 * reminder, while the host activity is in the foreground.
 */
public final class DeleteReminderHandler implements ThrowingConsumer {
    public final ReminderListPresenter presenter;
    public final int listId;

    public DeleteReminderHandler(ReminderListPresenter presenter, int listId) {
        this.presenter = presenter;
        this.listId = listId;
    }

    @Override
    public void accept(Object response) {
        if (ReminderHostActivity.isInForeground) {
            for (Fragment fragment : ((ReminderHostActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ReminderCallback) {
                    ((ReminderCallback) fragment).onReminderDeleted(listId);
                }
            }
        }
    }
}
