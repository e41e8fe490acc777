/*
 * Handles a pick in the province dropdown: it stores the picked catalog id as the form's
 * selectedId and asks the presenter to load districts for it; null entries are ignored.
 */
package braberix;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public final class RelationItemClickListener implements AdapterView.OnItemClickListener {
    public final BrabeRixFormBase form;

    public RelationItemClickListener(BrabeRixFormBase form) {
        this.form = form;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Catalog item = (Catalog) parent.getItemAtPosition(position);
        if (item != null) {
            form.selectedId = item.getId();
            form.presenter.loadDistricts(form.selectedId);
        }
    }
}
