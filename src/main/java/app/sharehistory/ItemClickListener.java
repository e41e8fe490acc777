package app.sharehistory;

import android.view.View;

import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;

/**
 * Listener for the whole row; it holds only the view holder and reaches the adapter's callback
 * through it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ShareHistoryAdapter.ShareHistoryViewHolder owner;

    @Override
    public final void onClick(View view) {
        // Only reads the callback; a click on the item itself triggers no action.
        ShareHistoryAdapter.ShareActionCallback callback = owner.adapter.callback;
    }

    public ItemClickListener(ShareHistoryAdapter.ShareHistoryViewHolder owner, int position, LichSuChiaSe item) {
        this.owner = owner;
    }
}
