/*
 * Fills the province, district or ward spinner of an address dialog from a loaded list, with step
 * choosing the level. A null or empty list changes nothing, except at step 4, where it asks the
 * presenter to load provinces. Province refresh covers every step other than 2 and 3, and at step
 * 1 it also saves the list to the repository. District refresh (step 2) also empties the ward
 * spinner, and ward refresh (step 3) fills it. After each adapter is set, a remembered district or
 * ward is selected and then cleared, while a remembered province is selected and kept.
 */
package app.callback2;

import android.widget.ArrayAdapter;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province.DorriNexProviceDialogFragment;

import app.util.function.ThrowingConsumer;

import data.province.ProvincePresenterImpl;

import java.util.List;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class SpinnerListConsumer implements OnDateSelectedListener, ThrowingConsumer {
    public final int kind;
    public final Object target;
    public final int step;

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0: {
                ((ResultHolder) listener).getClass();
                break;
            }
            default: {
                ((ResultHolder) listener).getClass();
                break;
            }
        }
    }

    @Override
    public final void accept(Object value) {
        final ProvincePresenterImpl presenter = (ProvincePresenterImpl) this.target;

        int position = this.step;

        List addressList = (List) value;
        presenter.getClass();
        // Null and empty lists are both treated as no data, and size() is never negative, so <= 0
        // means empty.
        if (addressList == null || addressList.size() <= 0) {
            // At step 4, an empty result asks for provinces again with 1 and -1. Every other step
            // leaves the spinners unchanged.
            if (position == 4) {
                presenter.loadProvinces(1, -1);
            }
            return;
        }

        if (position != 2 && position != 3) {
            // Every step other than district and ward refreshes the province spinner
            if (position == 1) {
                // Only step 1 saves the list through the repository. Other province steps only
                // display it.
                presenter.repository.saveProvinces(addressList);
            }
            // The item list is cleared and refilled in place. A new ArrayAdapter then wraps that
            // same list and replaces the spinner's adapter, using the activity's application
            // context.
            Object view = presenter.view;
            (((DorriNexProviceDialogFragment) view).stateItems).clear();
            ((DorriNexProviceDialogFragment) presenter.view).stateItems.addAll(addressList);
            ((DorriNexProviceDialogFragment) presenter.view).stateAdapter = new ArrayAdapter<>(((DorriNexProviceDialogFragment) presenter.view).getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, (List) ((DorriNexProviceDialogFragment) presenter.view).stateItems);
            ((DorriNexProviceDialogFragment) presenter.view).stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((DorriNexProviceDialogFragment) presenter.view).spinState.setAdapter(((DorriNexProviceDialogFragment) presenter.view).stateAdapter);
            // The remembered province is looked up in the spinner's new contents, so this has to
            // run after setAdapter. Unlike district and ward, province is not cleared after it is
            // applied.
            if (((DorriNexProviceDialogFragment) presenter.view).province != null) {
                Object selectionView = presenter.view;
                DorriNexProviceDialogFragment dorriNexProviceDialogFragment = (DorriNexProviceDialogFragment) presenter.view;
                ((DorriNexProviceDialogFragment) selectionView).spinState.setSelection(DorriNexProviceDialogFragment.findSpinnerPosition(((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).spinState, ((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).province));
            }
        } else if (position == 2) {
            // Replaces the district list and reselects any remembered district. It then empties
            // the ward list, so no ward from the previous district stays selectable.
            Object view = presenter.view;
            (((DorriNexProviceDialogFragment) view).districtItems).clear();
            ((DorriNexProviceDialogFragment) presenter.view).districtItems.addAll(addressList);
            ((DorriNexProviceDialogFragment) presenter.view).districtAdapter = new ArrayAdapter<>(((DorriNexProviceDialogFragment) presenter.view).getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, (List) ((DorriNexProviceDialogFragment) presenter.view).districtItems);
            ((DorriNexProviceDialogFragment) presenter.view).districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((DorriNexProviceDialogFragment) presenter.view).spinDisttrict.setAdapter(((DorriNexProviceDialogFragment) presenter.view).districtAdapter);
            // The remembered district is cleared after one use, so a later district load does not
            // select it again.
            if (((DorriNexProviceDialogFragment) presenter.view).district != null) {
                Object selectionView = presenter.view;
                DorriNexProviceDialogFragment dorriNexProviceDialogFragment = (DorriNexProviceDialogFragment) presenter.view;
                ((DorriNexProviceDialogFragment) selectionView).spinDisttrict.setSelection(DorriNexProviceDialogFragment.findSpinnerPosition(((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).spinDisttrict, ((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).district));
                ((DorriNexProviceDialogFragment) presenter.view).district = null;
            }
            ((DorriNexProviceDialogFragment) presenter.view).wardItems.clear();
            ((DorriNexProviceDialogFragment) presenter.view).wardAdapter = new ArrayAdapter<>(((DorriNexProviceDialogFragment) presenter.view).getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, (List) ((DorriNexProviceDialogFragment) presenter.view).wardItems);
            ((DorriNexProviceDialogFragment) presenter.view).wardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((DorriNexProviceDialogFragment) presenter.view).spinWard.setAdapter(((DorriNexProviceDialogFragment) presenter.view).wardAdapter);
        } else {
            // Only step 3 reaches this branch. It replaces the ward list and sets a new adapter on
            // the ward spinner.
            Object view = presenter.view;
            (((DorriNexProviceDialogFragment) view).wardItems).clear();
            ((DorriNexProviceDialogFragment) presenter.view).wardItems.addAll(addressList);
            ((DorriNexProviceDialogFragment) presenter.view).wardAdapter = new ArrayAdapter<>(((DorriNexProviceDialogFragment) presenter.view).getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, (List) ((DorriNexProviceDialogFragment) presenter.view).wardItems);
            ((DorriNexProviceDialogFragment) presenter.view).wardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((DorriNexProviceDialogFragment) presenter.view).spinWard.setAdapter(((DorriNexProviceDialogFragment) presenter.view).wardAdapter);
            // The remembered ward is selected after setAdapter and then cleared, so it applies
            // only to this load.
            if (((DorriNexProviceDialogFragment) presenter.view).ward != null) {
                Object selectionView = presenter.view;
                DorriNexProviceDialogFragment dorriNexProviceDialogFragment = (DorriNexProviceDialogFragment) presenter.view;
                ((DorriNexProviceDialogFragment) selectionView).spinWard.setSelection(DorriNexProviceDialogFragment.findSpinnerPosition(((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).spinWard, ((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).ward));
                ((DorriNexProviceDialogFragment) presenter.view).ward = null;
            }
        }
    }

    public SpinnerListConsumer(Object target, int step, int kind) {
        this.kind = kind;
        this.target = target;
        this.step = step;
    }
}
