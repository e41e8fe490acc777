/*
 * Handles occupation spinner selections by copying the chosen catalog entry onto the owner
 * fragment. The entry's id goes into the spinner's tag, the spinner's error text is cleared, and
 * the name, id and position are written into the patient parameters.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class OccupationSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PatientInfoFragment owner;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        // A null item is ignored, so the tag, the error text and the stored parameters keep their
        // previous values.
        final Catalog catalog = (Catalog) adapterView.getItemAtPosition(n);
        if (catalog != null) {
            this.owner.occupationSpinner.setTag(catalog.getId());
            this.owner.occupationSpinner.setErrorText(null);
            this.owner.patientDataHolder.getPatientParam().setTennghenghiep(catalog.getName());
            this.owner.patientDataHolder.getPatientParam().setNgheNghiep(catalog.getId());
            // The adapter position is stored as well, e.g. picking the third entry stores 2.
            this.owner.patientDataHolder.getPatientParam().setPosition_nghenghiep(n);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public OccupationSelectedListener(PatientInfoFragment owner) {
        this.owner = owner;
    }
}
