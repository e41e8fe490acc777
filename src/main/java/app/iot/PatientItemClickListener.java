/*
 * Handles a tap on a patient row. It stores the row's position in the static selection of both
 * IotMonitorFragment and PatientListAdapter, refreshes the fragment's historyAdapter, and asks
 * presenter3 to load the latest measurements for the profile's patient id.
 */
package app.iot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;

public final class PatientItemClickListener implements View.OnClickListener {

    public final PatientListAdapter.PatientViewHolder holder;
    public final HoSoTheoDoi profile;
    /**
     * The adapter position captured when the row was bound. It is not re-read at click time.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        PatientListAdapter.PatientViewHolder holder = this.holder;
        HoSoTheoDoi profile = this.profile;
        int selectedIndex = this.position;
        // The holder's listener must be an IotMonitorFragment, otherwise this cast throws
        // ClassCastException.
        IotMonitorFragment fragment = (IotMonitorFragment)holder.listener;
        IotMonitorFragment.selectedPosition = selectedIndex;
        RecyclerView.Adapter adapter = fragment.historyAdapter;
        // Highlight the tapped row and reload the list.
        PatientListAdapter.selectedPosition = selectedIndex;
        // The static selection is set before notifyDataSetChanged, so rows bound during the
        // refresh read the new index.
        adapter.notifyDataSetChanged();
        fragment.presenter3.loadLatestMeasurements(profile.getIdBenhNhan());
    }

    public PatientItemClickListener(PatientListAdapter.PatientViewHolder holder, HoSoTheoDoi profile, int position) {
        this.holder = holder;
        this.profile = profile;
        this.position = position;
    }

}
