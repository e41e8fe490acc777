/*
 * Spinner listener for the hospital list: when a non-null Catalog is picked, it stores that
 * entry's id as the hospital spinner's tag and clears the spinner's error text; onNothingSelected
 * does nothing.
 */
package prescription;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class HospitalSelectedListener implements AdapterView.OnItemSelectedListener {

    public final PrescriptionSearchBaseFragment fragment;

    public HospitalSelectedListener(PrescriptionSearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int pos, long id) {
        // The item comes from the adapter at pos, so it must be a Catalog or the cast throws.
        Catalog catalog = (Catalog) adapterView.getItemAtPosition(pos);
        if (catalog != null) {
            PrescriptionSearchBaseFragment f = this.fragment;
            f.hospitalSpinner.setTag(catalog.getId());
            f.hospitalSpinner.setErrorText(null);
        }
    }

    public final void onNothingSelected(AdapterView adapterView) {
    }

}
