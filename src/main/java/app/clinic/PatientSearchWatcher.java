/*
 * Filters the owning fragment's patient history list as the user types. The query is trimmed,
 * lowercased and passed through FormatUtils.removeAccents, then matched as a substring against
 * each patient's name treated the same way. Results go into the adapter's filteredPatients while
 * patients is left untouched, and the adapter is notified once per change.
 */
package app.clinic;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;

import java.util.ArrayList;
import java.util.Iterator;

public final class PatientSearchWatcher implements TextWatcher {
    public final MedicalRecordFragment owner;

    public PatientSearchWatcher(MedicalRecordFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        PatientHistoryAdapter adapter = owner.historyAdapter;
        String query = FormatUtils.removeAccents(s.toString().trim().toLowerCase());
        // Cleared first so that both branches rebuild the list from scratch; when nothing matches,
        // it stays empty.
        adapter.filteredPatients.clear();
        // A blank query, such as three spaces, trims to empty and restores the full patients list.
        if (query.isEmpty()) {
            ArrayList<HoSoChiaSeLichSuKham> sourceList = adapter.patients;
            adapter.filteredPatients.addAll(sourceList);
        } else {
            ArrayList<HoSoChiaSeLichSuKham> matchedPatients = new ArrayList<>();
            Iterator<HoSoChiaSeLichSuKham> iterator = adapter.patients.iterator();

            while (iterator.hasNext()) {
                HoSoChiaSeLichSuKham patient = iterator.next();
                String normalizedName = FormatUtils.removeAccents(patient.getHoTen().toLowerCase());
                if (normalizedName.contains(query)) {
                    matchedPatients.add(patient);
                }
            }

            if (matchedPatients.size() > 0) {
                adapter.filteredPatients.addAll(matchedPatients);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
