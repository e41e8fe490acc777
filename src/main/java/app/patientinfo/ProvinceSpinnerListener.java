/*
 * Item listener for the province spinner of PersonInfoFragment. On each pick it tags the spinner
 * with the item id, clears its error, and records id, name and position in the presenter's patient
 * param. It then calls loadDistricts with the province id to fetch the next list.
 */
package app.patientinfo;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class ProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PersonInfoFragment form;

    public ProvinceSpinnerListener(PersonInfoFragment form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Catalog chooseValue = (Catalog) parent.getItemAtPosition(position);
        // A null item writes nothing and starts no load. Every real pick, including a repeat of
        // the same province, sends a new request.
        if (chooseValue != null) {
            form.provinceSpinner.setTag(chooseValue.getId());
            form.provinceSpinner.setErrorText(null);
            form.presenter.getPatientParam().setProvinceId(chooseValue.getId());
            form.presenter.getPatientParam().setTenTinhThanh(chooseValue.getName());
            form.presenter.getPatientParam().setPosition_tinh(position);
            form.presenter.loadDistricts(chooseValue.getId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
