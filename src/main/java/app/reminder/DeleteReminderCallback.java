/*
 * When the user confirms the delete dialog, the row position is recorded on the list fragment, a
 * loading indicator is shown, and the presenter is asked to delete the schedule with the given id.
 */
package app.reminder;

import com.briveren.it3.ralvaza.R;

import app.dialog2.DialogUtils;

public final class DeleteReminderCallback implements DialogUtils.DialogCallback {
    public final ReminderListFragment owner;
    public final int position;
    public final int scheduleId;

    public DeleteReminderCallback(ReminderListFragment owner, int position, int scheduleId) {
        this.owner = owner;
        this.position = position;
        this.scheduleId = scheduleId;
    }

    @Override
    public final void onConfirm() {
        ReminderListFragment dishesFragment = owner;
        int index = position;
        int id = scheduleId;

        // onReminderDeleted parses this back with Integer.parseInt, so it must be set
        // before the request is sent.
        dishesFragment.selectedIndex = String.valueOf(index);
        dishesFragment.showLoader2(null, dishesFragment.getString(R.string.dang_tai_du_lieu));
        // The row is not removed here. onReminderDeleted removes it from the adapter once the
        // delete call returns.
        dishesFragment.presenter.xoaLichNhacThuoc(id);
    }
}
