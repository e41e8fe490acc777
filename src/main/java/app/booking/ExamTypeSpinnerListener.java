/*
 * Handles picks on a catalog spinner of the booking form: a non-null item is stored as the owner's
 * selectedDoctor and the doctorSpinner error text is cleared, with no request made.
 */
package app.booking;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class ExamTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final OfflineBookingFragment owner;

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Catalog loaiKham = (Catalog) parent.getItemAtPosition(position);
        // Null items are ignored, so the earlier selection stays.
        if (loaiKham != null) {
            this.owner.selectedDoctor = loaiKham;
            this.owner.doctorSpinner.setErrorText(null);
        }

    }

    public ExamTypeSpinnerListener(OfflineBookingFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
