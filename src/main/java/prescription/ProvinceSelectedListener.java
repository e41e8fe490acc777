/*
 * Spinner listener for provinces: on a non-null Catalog it tags the province spinner with the id
 * and clears its error. It then records id, name and position in the presenter's AddPatientParam
 * and loads hospitals for that id.
 */
package prescription;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    public final PrescriptionSearchBaseFragment fragment;

    public ProvinceSelectedListener(PrescriptionSearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int pos, long id) {
        // The item comes from the adapter at pos, so it must be a Catalog or the cast throws.
        Catalog catalog = (Catalog) adapterView.getItemAtPosition(pos);
        if (catalog != null) {
            PrescriptionSearchBaseFragment f = this.fragment;
            f.provinceSpinner.setTag(catalog.getId());
            f.provinceSpinner.setErrorText(null);
            // presenter is used without a check, so onViewReady must have set it before any
            // selection.
            f.presenter.getAddPatientParam().setProvinceId(catalog.getId());
            f.presenter.getAddPatientParam().setTenTinhThanh(catalog.getName());
            // Saving pos lets showProvinces reselect this row on a later province load; picking
            // row 3 makes the next load select row 3 again.
            f.presenter.getAddPatientParam().setPosition_tinh(pos);
            // Every non-null selection starts a new hospital load, tracked in the presenter's
            // DisposableBag.
            f.presenter.loadHospitals(catalog.getId());
        }
    }

    public final void onNothingSelected(AdapterView adapterView) {
    }

}
