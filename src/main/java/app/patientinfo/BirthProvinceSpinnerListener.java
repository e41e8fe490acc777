/*
 * Item listener for the birth province spinner of PatientInfoFragment. On each pick it tags the
 * spinner with the item's id and clears its error text. It then copies the item's id, name and row
 * position into the AddPatientParam that the form's patientDataHolder holds.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class BirthProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PatientInfoFragment form;

    public BirthProvinceSpinnerListener(PatientInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog chooseValue = (Catalog) parent.getItemAtPosition(position);
        // When the adapter gives no item for the position, nothing is written, so the tag and the
        // param keep the earlier pick.
        if (chooseValue != null) {
            form.provinceSpinner.setTag(chooseValue.getId());
            form.provinceSpinner.setErrorText(null);
            form.patientDataHolder.getPatientParam().setIdTinhKhaiSinh(chooseValue.getId());
            form.patientDataHolder.getPatientParam().setTenTinhThanhKS(chooseValue.getName());
            form.patientDataHolder.getPatientParam().setPosition_tinhKS(position);

        }
    }

    /**
     * Left empty, so clearing the selection keeps the last stored values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
