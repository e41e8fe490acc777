/*
 * Clears the doctor chosen on a follow-up schedule and opens the booking page for that schedule.
 * The row's schedule object is changed in place. A null booking parameter is passed, so the
 * booking screen starts fresh with patient type 2.
 */
package app.followup2;

import android.view.View;

import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

public final class ResetDoctorClickListener implements View.OnClickListener {

    public final FollowUpAdapter.FollowUpViewHolder holder;
    public final LichTaiKhamParam schedule;

    /**
     * The position argument is ignored.
     */
    public ResetDoctorClickListener(FollowUpAdapter.FollowUpViewHolder holder, LichTaiKhamParam schedule, int position) {
        this.holder = holder;
        this.schedule = schedule;
    }

    @Override
    public final void onClick(View view) {
        clearSchedule();
    }

    private void clearSchedule() {
        AppointmentListBaseFragment listBaseFragment = (AppointmentListBaseFragment) holder.listener;
        LichTaiKhamParam schedule = this.schedule;

        // Empty strings, not null, mark that no doctor is chosen.
        schedule.setBacSy("");
        schedule.setMaBacsy("");
        // The fragment's activity must be a FollowUpActivity, or the cast throws.
        FollowUpActivity fa = (FollowUpActivity) listBaseFragment.activity;
        fa.openFragment(1, schedule, null);
    }
}
