/*
 * Item listener for the ward spinner of PersonInfoFragment. On each pick it tags the spinner with
 * the item id, clears its error, and stores id, name and row position in the presenter's
 * AddPatientParam.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class WardSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PersonInfoFragment form;

    public WardSpinnerListener(PersonInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog chooseValue = (Catalog) parent.getItemAtPosition(position);
        // A null item leaves the earlier ward values as they were, and unlike the province
        // listener this one starts no load.
        if (chooseValue != null) {
            form.wardSpinner.setTag(chooseValue.getId());
            form.wardSpinner.setErrorText(null);
            form.presenter.getPatientParam().setPhuongId(chooseValue.getId());
            form.presenter.getPatientParam().setTenPhuong(chooseValue.getName());
            form.presenter.getPatientParam().setPosition_phuong(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
