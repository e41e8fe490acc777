/*
 * Item listener for the district spinner of PersonInfoFragment. On each pick it tags the spinner
 * with the item id, clears its error, and records id, name and position in the presenter's patient
 * param. It then calls loadDistricts on the presenter with that same district id.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class DistrictSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PersonInfoFragment form;

    public DistrictSpinnerListener(PersonInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog chooseValue = (Catalog) parent.getItemAtPosition(position);
        // A null item causes no write and no load, while every non-null pick starts one more
        // request.
        if (chooseValue != null) {
            form.districtSpinner.setTag(chooseValue.getId());
            form.districtSpinner.setErrorText(null);
            form.presenter.getPatientParam().setDistrictId(chooseValue.getId());
            form.presenter.getPatientParam().setTenQuan(chooseValue.getName());
            form.presenter.getPatientParam().setPosition_quan(position);
            form.presenter.loadDistricts(chooseValue.getId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
