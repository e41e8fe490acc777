package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import app.registration.SpinnerFormFragment;

/**
 * mode decides which fragment type the click handler casts to. If a mode is paired with the wrong
 * fragment, the cast throws ClassCastException at click time, not at construction.
 */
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
            com.chivorn.smartmaterialspinner.a_2 dialog = (com.chivorn.smartmaterialspinner.a_2) this.fragment;
            com.chivorn.smartmaterialspinner.a_2.a_3 listener = dialog.P;
            if (listener != null) {
                listener.Y1(position, dialog.g.getItem(position));
                // G is updated only when P is set. The dialog is dismissed either way.
                dialog.G = dialog.g.getItem(position);
            }
            dialog.getDialog().dismiss();
            break;
        }
        default: {
            SpinnerFormFragment formFragment = (SpinnerFormFragment) this.fragment;
            Catalog catalog = (Catalog) parent.getItemAtPosition(position);
            if (catalog != null) {
                // A null item leaves the previous tag in place, so a stale id can remain.
                formFragment.catalogField.setTag(catalog.getId());
            }
            break;
        }
        }
    }
}
