// Stands in for the searchable list dialog of com.chivorn.smartmaterialspinner (not served): a
// dialog fragment holding the list adapter, the picked item and the listener told of a pick; only
// the members the app's click handler (app.ui.FragmentItemClickListener mode 0) uses.
package com.chivorn.smartmaterialspinner;

import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

public class SearchDialog extends DialogFragment {

    public interface OnItemPicked {
        void onItemPicked(int position, Object item);
    }

    public OnItemPicked listener;
    public ArrayAdapter adapter;
    public Object selectedItem;
}
