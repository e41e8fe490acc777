/*
 * Routes an item click to the owning fragment's time-slot adapter. The clicked position becomes
 * the adapter's selected index, and the adapter is told to redraw. The kind value decides which
 * fragment type owner is cast to, so owner must match it.
 */
package app.booking3;

import android.view.View;
import android.widget.AdapterView;

import app.base.BaseFragment;
import app.followup2.SelectTimeBaseFragment;

public final class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final BaseFragment owner;
    public AdapterItemClickListener(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                TimeSlotAdapter adapter = ((AppointmentTimeFragment) this.owner).timeAdapter;
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
                return;

            default:
                // Any kind other than 0 casts owner to SelectTimeBaseFragment; any other owner
                // type throws ClassCastException here.
                TimeSlotAdapter slotAdapter = ((SelectTimeBaseFragment) this.owner).adapter;
                slotAdapter.selectedIndex = position;
                slotAdapter.notifyDataSetChanged();
                return;
        }
    }
}
