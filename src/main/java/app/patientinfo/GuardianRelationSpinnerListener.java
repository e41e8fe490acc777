/*
 * Item listener for the guardian relationship spinner of PersonInfoFragment. On each pick it tags
 * the spinner with the item id and clears its error. It then stores the name, id and row position
 * in the presenter's AddPatientParam.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class GuardianRelationSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PersonInfoFragment form;

    public GuardianRelationSpinnerListener(PersonInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog chooseValue = (Catalog) parent.getItemAtPosition(position);
        // A null item writes nothing, so the previous guardian relation stays in place.
        if (chooseValue != null) {
            form.relationshipSpinner.setTag(chooseValue.getId());
            form.relationshipSpinner.setErrorText(null);
            form.presenter.getPatientParam().setTenMoiQuanHeGiamHo(chooseValue.getName());
            form.presenter.getPatientParam().setQuanHeNguoiLienHe(chooseValue.getId());
            form.presenter.getPatientParam().setPosition_quanheGiamHo(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
