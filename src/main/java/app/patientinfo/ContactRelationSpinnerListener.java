/*
 * Item listener for the relationship spinner of PatientInfoFragment. On each pick it tags the
 * spinner with the item id and clears its error. It then stores the name, id and row position in
 * the AddPatientParam held by the form's patientDataHolder.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class ContactRelationSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PatientInfoFragment form;

    public ContactRelationSpinnerListener(PatientInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog chooseValue = (Catalog) parent.getItemAtPosition(position);
        // A null item writes nothing, so the earlier relation stays in the param and on the tag.
        if (chooseValue != null) {
            form.relationshipSpinner.setTag(chooseValue.getId());
            form.relationshipSpinner.setErrorText(null);
            form.patientDataHolder.getPatientParam().setTenMoiQuanHe(chooseValue.getName());
            form.patientDataHolder.getPatientParam().setMoiQuanHe(chooseValue.getId());
            form.patientDataHolder.getPatientParam().setPosition_quanhe(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
