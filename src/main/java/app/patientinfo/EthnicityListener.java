/*
 * When an ethnicity item is chosen, stores the catalog id in the spinner's tag, clears its error,
 * and records the name, id and list position in the owner's patient param. A null item is ignored,
 * and onNothingSelected changes nothing, so the previous selection stays recorded.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class EthnicityListener implements AdapterView.OnItemSelectedListener {
    public final PatientInfoFragment owner;

    public EthnicityListener(PatientInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id1) {
        Catalog catalog = (Catalog) parent.getItemAtPosition(position);
        if (catalog != null) {
            owner.ethnicSpinner.setTag(catalog.getId());
            owner.ethnicSpinner.setErrorText(null);
            owner.patientDataHolder.getPatientParam().setTendantoc(catalog.getName());
            owner.patientDataHolder.getPatientParam().setDanToc(catalog.getId());
            owner.patientDataHolder.getPatientParam().setPosition_dantoc(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
