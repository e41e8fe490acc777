/*
 * Asks the user to confirm saving one follow-up schedule from the list. A click on a row control
 * opens a confirmation dialog built from the list fragment's strings. Only the positive button
 * carries an action: a FragmentRefreshConsumer with code 3, holding the list fragment and this
 * row's schedule.
 */
package app.followup2;

import android.view.View;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import app.callback2.FragmentRefreshConsumer;
import app.dialog2.DialogUtils;

public final class ConfirmSaveClickListener implements View.OnClickListener {

    public final FollowUpAdapter.FollowUpViewHolder holder;
    public final LichTaiKhamParam schedule;

    /**
     * The position argument is accepted but not stored, so the listener keeps no row index.
     */
    public ConfirmSaveClickListener(FollowUpAdapter.FollowUpViewHolder holder, LichTaiKhamParam schedule, int position) {
        this.holder = holder;
        this.schedule = schedule;
    }

    @Override
    public final void onClick(View view) {
        confirmSave();
    }

    private void confirmSave() {
        // holder.listener must be an AppointmentListBaseFragment, because it is cast without a
        // check and any other type throws ClassCastException.
        AppointmentListBaseFragment listBaseFragment = (AppointmentListBaseFragment) holder.listener;
        final LichTaiKhamParam schedule = this.schedule;
        Object title = listBaseFragment.getString(R.string.thong_bao);
        Object content = listBaseFragment.getString(R.string.thong_bao_xac_nhan_luu);
        Object negative = listBaseFragment.getString(R.string.huy);
        Object positive = listBaseFragment.getString(R.string.dongy);
        FragmentRefreshConsumer onPositive = new FragmentRefreshConsumer(3, listBaseFragment, schedule);
        // The negative button gets null instead of a handler.
        DialogUtils.showConfirmDialogNonCancelable(listBaseFragment.context, (String) title, (String) content, (String) negative, null, (String) positive, onPositive);
    }
}
