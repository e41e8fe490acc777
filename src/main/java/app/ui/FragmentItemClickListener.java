/*
 * Handles a list item tap in one of two ways, picked by mode. Mode 0 treats the fragment as the
 * spinner library's SearchDialog: it passes the tapped position and the adapter's item to the
 * dialog's listener, then closes the dialog. Any other mode treats the fragment as a
 * SpinnerFormFragment and stores the tapped Catalog's id as the tag of its first spinner.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import app.registration.SpinnerFormFragment;

public final class FragmentItemClickListener
        implements AdapterView.OnItemClickListener {

    public final int mode;

    public final Fragment fragment;

    public FragmentItemClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        switch (this.mode) {
        case 0: {
            com.chivorn.smartmaterialspinner.SearchDialog dialog = (com.chivorn.smartmaterialspinner.SearchDialog) this.fragment;
            com.chivorn.smartmaterialspinner.SearchDialog.OnItemPicked listener = dialog.listener;
            if (listener != null) {
                // The same position is used for the callback argument and for selectedItem, so
                // both get the adapter's item at that index.
                listener.onItemPicked(position, dialog.adapter.getItem(position));
                // selectedItem is updated only when a listener is set. The dialog is dismissed
                // either way.
                dialog.selectedItem = dialog.adapter.getItem(position);
            }
            dialog.getDialog().dismiss();
            break;
        }
        default: {
            SpinnerFormFragment formFragment = (SpinnerFormFragment) this.fragment;
            // The parent's item at this position must be a Catalog, or the cast throws
            // ClassCastException.
            Catalog catalog = (Catalog) parent.getItemAtPosition(position);
            // A null item leaves the spinner's previous tag in place, so the id from an earlier
            // tap survives.
            if (catalog != null) {
                formFragment.firstSpinner.setTag(catalog.getId());
            }
            break;
        }
        }
    }
}
