/*
 * Handles a tap on a household row by making that household the only selected one and redrawing
 * the list.
 */
package household;

import android.view.View;

import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;

public final class MemberRowClickListener implements View.OnClickListener {
    public final HouseholdSelectAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The adapter's listener must be a BaseHouseholdVerifyFragment for this cast to succeed.
        BaseHouseholdVerifyFragment fragment = (BaseHouseholdVerifyFragment) this.adapter.parentAdapter;
        if (fragment.members != null) {
            // Only the clicked household stays selected
            for (int i = 0; i < fragment.members.size(); i++) {
                // For example, tapping position 2 of three households leaves the flags false,
                // false, true.
                fragment.members.get(i).setIsCheck(Boolean.FALSE);
            }
            fragment.members.get(this.position).setIsCheck(Boolean.TRUE);
            HouseholdSelectAdapter selectAdapter = fragment.adapter;
            selectAdapter.members = fragment.members;
            // Redrawing rebinds every row, so each radio button shows the new flags.
            selectAdapter.notifyDataSetChanged();
        }
    }

    public MemberRowClickListener(HouseholdSelectAdapter adapter, NhanKhauHgd removeChuHoHgdNhanKhauHgd,
                                  int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
