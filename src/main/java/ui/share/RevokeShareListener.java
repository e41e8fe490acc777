/*
 * Click handler whose behaviour is picked by an action code set at construction, with target and
 * payload cast to the types that code expects. Code 0 cancels a share the user received: it
 * reaches the IncomingShareFragment through the SharedWithMeAdapter's listener, shows the loader
 * and asks the presenter to cancel by record id. Any other code forwards a HoSoChiaSe to a
 * ShareRecordAdapter holder's listener.
 */
package ui.share;

import android.view.View;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;

import app.weldetra.ShareRecordAdapter;

import java.io.Serializable;

public final class RevokeShareListener implements View.OnClickListener {
    /**
     * Decides how target and payload are cast in onClick; pairing a code with objects of other
     * types throws ClassCastException on click.
     */
    public final int action;
    public final Object target;
    public final Serializable payload;

    public RevokeShareListener(Object target, Serializable payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                final SharedWithMeAdapter adapter = (SharedWithMeAdapter) target;
                final ChiaSe model = (ChiaSe) payload;
                // Assumes the adapter's listener is an IncomingShareFragment, which holds when
                // that fragment built the adapter in showFilteredShares.
                final IncomingShareFragment fragment = (IncomingShareFragment) adapter.listener;
                fragment.showLoader2(null, fragment.getResources().getString(R.string.dang_tai_du_lieu));
                fragment.presenter.huyChiaSe(model.getId());
                break;
            // Every other code is the accept button of a pending HoSoChiaSe, through the holder's
            // adapter listener (BrilaTorListFragment sets the share's state 2).
            default:
                final ShareRecordAdapter.ShareRecordViewHolder holder = (ShareRecordAdapter.ShareRecordViewHolder) target;
                final HoSoChiaSe share = (HoSoChiaSe) payload;
                holder.adapter.listener.onRecordRejected(share);
                break;
        }
    }
}
