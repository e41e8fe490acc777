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
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Catalog catalog = (Catalog) adapterView.getItemAtPosition(i);
        // A null item leaves both the selection and the hospital list unchanged.
        if (catalog != null) {
            this.fragment.selectedProvince = catalog;
            this.fragment.presenter.loadHospitals(catalog.getId());
        }
    }

}
