/*
 * Stores the document type chosen in a spinner on the owning fragment. It copies the selected
 * catalog entry's id, name and position into the patient parameters, tags the spinner with the id
 * and clears its error text, then shows the document-number layout only for two of the catalog
 * ids.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class DocumentTypeListener implements AdapterView.OnItemSelectedListener {
    public final PatientInfoFragment owner;

    public DocumentTypeListener(PatientInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // A null item ends the call: nothing is stored and the layout's visibility stays as it
        // was.
        Catalog catalog = (Catalog) adapterView.getItemAtPosition(i);
        if (catalog != null) {
            owner.documentTypeSpinner.setTag(catalog.getId());
            owner.documentTypeSpinner.setErrorText(null);
            owner.patientDataHolder.getPatientParam().setIdLoaiGiayTo(catalog.getId());
            owner.patientDataHolder.getPatientParam().setLoaiGiayTo(catalog.getName());
            owner.patientDataHolder.getPatientParam().setPosition_loaiGiayTo(i);
            // Only the ids of the CMND and CMT_QUANDOI constants show the number field; any other
            // id hides it with GONE, so it takes no space.
            if (catalog.getId().equals(Constants.LoaiGiayTo.CMND.getId())
                    || catalog.getId().equals(Constants.LoaiGiayTo.CMT_QUANDOI.getId())) {
                owner.documentNumberLayout.setVisibility(View.VISIBLE);
            } else {
                owner.documentNumberLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
