/*
 * Replaces the appointment adapter's list with a copy of the given list and redraws it; the
 * fragment's adapter must already exist when run is called.
 */
package app.appointment;

import java.util.ArrayList;
import java.util.List;

public final class AppointmentListUpdater implements Runnable {
    public final AppointmentListFragment presenter;
    public final List list;

    public AppointmentListUpdater(AppointmentListFragment presenter, ArrayList list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public void run() {
        AppointmentListFragment fragment = this.presenter;
        List appointments = this.list;
        AppointmentListAdapter adapter = fragment.adapter;
        adapter.appointments = new ArrayList(appointments);
        adapter.notifyDataSetChanged();
    }
}
