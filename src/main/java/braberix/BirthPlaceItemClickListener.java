/*
 * Handles a pick in the birth-place dropdown by reading the Catalog entry at the clicked position;
 * a null entry is skipped.
 */
package braberix;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class BirthPlaceItemClickListener implements AdapterView.OnItemClickListener {
    public final BrabeRixFormBase form;

    public BirthPlaceItemClickListener(BrabeRixFormBase form) {
        this.form = form;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Catalog item = (Catalog) parent.getItemAtPosition(position);
        if (item != null) {
            item.getId();
        }
    }
}
