/*
 * Stores the province chosen in the spinner of SearchFragment and asks the fragment's presenter to
 * load hospitals for it.
 */
package app.search;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class ProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SearchFragment fragment;

    public ProvinceSpinnerListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Catalog catalog = (Catalog) adapterView.getItemAtPosition(position);
        // A null item changes nothing and starts no load.
        if (catalog != null) {
            this.fragment.selectedProvince = catalog;
            // Every selection starts a load keyed by the Catalog id, including a selection set
            // from code. fragment.presenter must already be assigned at that point.
            this.fragment.presenter.loadHospitals(catalog.getId());
        }
    }

}
