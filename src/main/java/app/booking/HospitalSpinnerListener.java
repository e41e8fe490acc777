/*
 * Records the hospital picked on the booking form: a non-null item becomes the owner's
 * selectedHospital and clears hospitalSpinner's error text; nothing is loaded in response.
 */
package app.booking;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class HospitalSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final OfflineBookingFragment owner;

    public HospitalSpinnerListener(OfflineBookingFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Catalog benhVien = (Catalog) parent.getItemAtPosition(position);
        // A null item changes nothing and keeps the previous hospital.
        if (benhVien != null) {
            this.owner.selectedHospital = benhVien;
            this.owner.hospitalSpinner.setErrorText(null);
        }

    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
