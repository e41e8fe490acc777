/*
 * Confirm callback that shows the loader and asks the list fragment's presenter to set status 3 on
 * the record at the stored adapter position.
 */
package app.brilator;

import com.briveren.it3.ralvaza.R;

import app.dialog2.DialogUtils;

// Deletes the shared record at the given position once the user confirms
public final class BrilaTorDeleteAction implements DialogUtils.ConfirmCallback {
    public final BrilaTorListFragment fragment;
    public final int position;

    public BrilaTorDeleteAction(BrilaTorListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        if (fragment.adapter.getItems() != null) {
            fragment.showLoader2(null, fragment.getString(R.string.dang_tai_du_lieu));
        }
        // Status 3 is the value onRecordChanged treats as removal: it drops the matching entry
        // instead of updating its status.
        fragment.presenter6.updateShareStatus(3, fragment.adapter.getItems().get(position).getId());
    }
}
