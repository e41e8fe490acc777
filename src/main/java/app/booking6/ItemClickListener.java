/*
 * Routes a list or grid item click into the host screen's selection state, choosing the cast of
 * host by kind.
 */
package app.booking6;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import app.base.BaseFragment;
import app.booking3.TimeSlotAdapter;
import app.mirovel.TimeSlotBase;
import braberix.BrabeRixFormBase;

/**
 * One listener class for several screens. kind picks how host is cast: 0 a TimeSlotFragment, 1 a
 * BrabeRixFormBase, any other value a TimeSlotBase. A host of the wrong type throws
 * ClassCastException on click.
 */
public final class ItemClickListener
        implements AdapterView.OnItemClickListener
{

    @SuppressWarnings("rawtypes")
    public final void onItemClick(final AdapterView adapterView, View view, final int position, final long id) {
        switch (kind) {
            case 0 -> {
                ClinicTimeAdapter slotAdapter = ((TimeSlotFragment) host).slotAdapter;
                // Stores the clicked position and redraws so the adapter can mark it;
                // TimeSlotFragment.onViewReady installs this listener with kind 0.
                slotAdapter.selectedIndex = position;
                slotAdapter.notifyDataSetChanged();
            }
            case 1 -> {
                BrabeRixFormBase form = (BrabeRixFormBase) host;
                int mode = BrabeRixFormBase.DEFAULT_POSITION;
                form.getClass();
                // Reads the clicked item through the AdapterView; a null item skips the getId
                // call.
                Catalog data = (Catalog) adapterView.getItemAtPosition(position);
                if (data != null) {
                    data.getId();
                    form.getClass();
                }
            }
            default -> {
                // Same selection update as case 0, applied to a TimeSlotBase's TimeSlotAdapter.
                TimeSlotAdapter adapter = ((TimeSlotBase) host).adapter;
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final int kind;
    public final BaseFragment host;

    /**
     * kind is fixed at construction, so each instance takes the same branch on every click.
     */
    public ItemClickListener(final BaseFragment host, final int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }
}
