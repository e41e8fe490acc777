/*
 * Click handler for a row's stop-share button. It shows the fragment's loading indicator with the
 * dang_tai_du_lieu text, then asks the presenter to stop the share identified by the item's id as
 * a string. It does nothing when the adapter holds no callback.
 */
package app.sharehistory;

import android.view.View;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;

public final class StopShareClickListener implements View.OnClickListener {
    public final ShareHistoryAdapter.ShareHistoryViewHolder owner;
    public final LichSuChiaSe item;

    @Override
    public final void onClick(View view) {
        ShareHistoryAdapter.ShareHistoryViewHolder holder = owner;
        LichSuChiaSe item = this.item;
        // The callback is read from the adapter at click time rather than captured when the row is
        // bound.
        ShareHistoryAdapter.ShareActionCallback callback = holder.adapter.callback;
        if (callback != null) {
            ChiaSeHistoryFragment.ShareCallback handler = (ChiaSeHistoryFragment.ShareCallback) callback;
            ChiaSeHistoryFragment fragment = handler.fragment;
            String message = fragment.getString(R.string.dang_tai_du_lieu);
            // The loader is shown before the request starts, so it stays visible while the request
            // runs.
            fragment.showLoader2(null, message);
            handler.fragment.presenter.dungChiaSe(item.getId().toString());
        }
    }

    public StopShareClickListener(ShareHistoryAdapter.ShareHistoryViewHolder owner, int position, LichSuChiaSe item) {
        this.owner = owner;
        this.item = item;
    }
}
