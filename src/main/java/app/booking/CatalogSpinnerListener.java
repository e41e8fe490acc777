/*
 * Handles province picks on the booking form: the chosen item is stored on the owning fragment,
 * the spinner's error text is cleared, and the presenter is asked to load that province's
 * districts.
 */
package app.booking;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final OfflineBookingFragment owner;

    public CatalogSpinnerListener(OfflineBookingFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Catalog province = (Catalog) parent.getItemAtPosition(position);
        // A null item is ignored, so the previous selection and its loaded districts stay in
        // place.
        if (province != null) {
            this.owner.selectedProvince = province;
            this.owner.provinceSpinner.setErrorText(null);
            RegistrationPresenter presenter = this.owner.presenter;
            String provinceId = this.owner.selectedProvince.getId();
            presenter.loadDistricts(provinceId);
        }

    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
