/*
 * Filters the patient list live as the search box changes: after each edit the adapter's visible
 * patients list is rebuilt from its full allPatients list, and the adapter is then told to redraw.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

import app.dialog2.FormatUtils;

public final class PatientSearchWatcher implements TextWatcher {
    public final OfflineBookingFragment owner;

    public PatientSearchWatcher(OfflineRegistrationFragment fragment) {
        super();
        this.owner = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        PatientListAdapter adapter = this.owner.profileAdapter;
        String keyword = s.toString();
        // The query is trimmed, and both the query and each name go through toLowerCase and
        // FormatUtils.removeAccents, so "  AN " searches for "an" anywhere inside a name.
        String searchKey = FormatUtils.removeAccents(keyword.trim().toLowerCase());
        adapter.patients.clear();

        // A blank query shows every patient; a query with no match leaves the list empty.
        if (searchKey.isEmpty()) {
            adapter.patients.addAll(adapter.allPatients);
        } else {
            ArrayList<HoSoCaNhan> foundPatient = new ArrayList<>();

            for (HoSoCaNhan pt : adapter.allPatients) {
                if (FormatUtils.removeAccents(pt.getHoTen().toLowerCase()).contains(searchKey)) {
                    foundPatient.add(pt);
                }
            }
            if (foundPatient.size() > 0) {
                adapter.patients.addAll(foundPatient);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
