/*
 * Stores the id of the catalog item picked in a dropdown as the tag of the fragment's second
 * spinner, so the chosen id stays attached to that view for later reads.
 */
package app.registration;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class CatalogSpinnerClickListener implements
        AdapterView.OnItemClickListener {

    public final SpinnerFormFragment fragment;

    public CatalogSpinnerClickListener(SpinnerFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SpinnerFormFragment fragment = this.fragment;
        int initialValue = SpinnerFormFragment.INITIAL_VALUE;
        Catalog catalog = (Catalog) parent.getItemAtPosition(position);

        // A null item at the picked position leaves any tag from an earlier pick unchanged.
        if (catalog != null) {
            fragment.secondSpinner.setTag(catalog.getId());
        }
    }
}
