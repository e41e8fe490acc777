/*
 * When a nationality item is chosen, stores the catalog id in the spinner's tag, clears the
 * spinner's error, and records the name, id and list position in the owner's patient param. A null
 * item is ignored, and onNothingSelected changes nothing, so the earlier selection stays recorded.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class NationalityListener implements AdapterView.OnItemSelectedListener {
    public final PatientInfoFragment owner;

    public NationalityListener(PatientInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog catalog = (Catalog) parent.getItemAtPosition(position);
        if (catalog != null) {
            owner.nationalitySpinner.setTag(catalog.getId());
            owner.nationalitySpinner.setErrorText(null);
            owner.patientDataHolder.getPatientParam().setTenquoctich(catalog.getName());
            owner.patientDataHolder.getPatientParam().setQuocTich(catalog.getId());
            owner.patientDataHolder.getPatientParam().setPosition_quoctich(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
