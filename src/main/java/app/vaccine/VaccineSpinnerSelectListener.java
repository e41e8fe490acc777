/*
 * Records the vaccine picked in the spinner of VaccineRegistrationFragment2: each selection is
 * stored as the owner's selectedVaccine, the spinner is tagged with the item's code, and any error
 * text and error underline color are cleared.
 */
package app.vaccine;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.CatalogVaccine;

public final class VaccineSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final VaccineRegistrationFragment2 owner;

    public VaccineSpinnerSelectListener(VaccineRegistrationFragment2 o) {
        owner = o;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final CatalogVaccine sel = (CatalogVaccine) parent.getItemAtPosition(position);
        // A null item leaves the previous selection and error state untouched.
        if (sel != null) {
            owner.selectedVaccine = sel;
            owner.vaccineSpinner.setTag(sel.getMa());
            owner.vaccineSpinner.setErrorText(null);
            // Resetting the underline to line_gray goes together with clearing the error text.
            owner.vaccineSpinner.setUnderlineColor(owner.getResources().getColor(R.color.line_gray));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
