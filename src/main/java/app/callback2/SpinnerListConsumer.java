package app.callback2;

import android.widget.ArrayAdapter;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province.DorriNexProviceDialogFragment;

import app.util.function.ThrowingConsumer;

import data.province.ProvincePresenterImpl;

import java.util.List;

import widget.CalendarViewWidget.OnDateSelectedListener;

/**
 * Fills one of the address dialog's spinners from a loaded list. The step picks which one: 2 fills
 * districts, 3 fills wards, and any other step fills the province spinner.
 */
public final class SpinnerListConsumer implements OnDateSelectedListener, ThrowingConsumer {
    public final int kind;
    public final Object target;
    public final int step;

    @Override
    public final void invoke(Object listener) {
        // Both kinds do the same thing. The cast fails for any listener that is not a
        // ResultHolder, and getClass() throws on null; nothing else happens.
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
        // A null or empty list leaves every spinner as it was. Only step 4 falls back to
        // loadProvinces(1, -1); every other step just returns.
        if (addressList == null || addressList.size() <= 0) {
            if (position == 4) {
                presenter.loadProvinces(1, -1);
            }
            return;
        }

        if (position != 2 && position != 3) {
            // Every step other than district and ward refreshes the province spinner
            if (position == 1) {
                // Only step 1 writes the list back to the repository. Other steps that reach this
                // branch update only the view.
                presenter.repository.updateProvinces(addressList);
            }
            Object view = presenter.view;
            (((DorriNexProviceDialogFragment) view).provinces).clear();
            ((DorriNexProviceDialogFragment) presenter.view).provinces.addAll(addressList);
            ((DorriNexProviceDialogFragment) presenter.view).wardAdapter = new ArrayAdapter<>(((DorriNexProviceDialogFragment) presenter.view).getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, (List) ((DorriNexProviceDialogFragment) presenter.view).provinces);
            ((DorriNexProviceDialogFragment) presenter.view).wardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((DorriNexProviceDialogFragment) presenter.view).spinState.setAdapter(((DorriNexProviceDialogFragment) presenter.view).wardAdapter);
            // The remembered province is looked up in the spinner's new contents, so this has to
            // run after setAdapter. Unlike district and Ward, province is not cleared after it is
            // applied.
            if (((DorriNexProviceDialogFragment) presenter.view).province != null) {
                Object selectionView = presenter.view;
                DorriNexProviceDialogFragment dorriNexProviceDialogFragment = (DorriNexProviceDialogFragment) presenter.view;
                ((DorriNexProviceDialogFragment) selectionView).spinState.setSelection(DorriNexProviceDialogFragment.findSpinnerPosition(((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).spinState, ((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).province));
            }
        } else if (position == 2) {
            // Loading a new district list also empties the ward list and rebinds the ward spinner
            // to it. Wards left from the previous district would no longer match; step 3 refills
            // them.
            Object view = presenter.view;
            (((DorriNexProviceDialogFragment) view).districts).clear();
            ((DorriNexProviceDialogFragment) presenter.view).districts.addAll(addressList);
            ((DorriNexProviceDialogFragment) presenter.view).districtAdapter = new ArrayAdapter<>(((DorriNexProviceDialogFragment) presenter.view).getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, (List) ((DorriNexProviceDialogFragment) presenter.view).districts);
            ((DorriNexProviceDialogFragment) presenter.view).districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((DorriNexProviceDialogFragment) presenter.view).spinDisttrict.setAdapter(((DorriNexProviceDialogFragment) presenter.view).districtAdapter);
            // The remembered district is applied once and then set to null, so a later reload does
            // not jump back to it.
            if (((DorriNexProviceDialogFragment) presenter.view).district != null) {
                Object selectionView = presenter.view;
                DorriNexProviceDialogFragment dorriNexProviceDialogFragment = (DorriNexProviceDialogFragment) presenter.view;
                ((DorriNexProviceDialogFragment) selectionView).spinDisttrict.setSelection(DorriNexProviceDialogFragment.findSpinnerPosition(((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).spinDisttrict, ((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).district));
                ((DorriNexProviceDialogFragment) presenter.view).district = null;
            }
            ((DorriNexProviceDialogFragment) presenter.view).wards.clear();
            ((DorriNexProviceDialogFragment) presenter.view).provinceAdapter = new ArrayAdapter<>(((DorriNexProviceDialogFragment) presenter.view).getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, (List) ((DorriNexProviceDialogFragment) presenter.view).wards);
            ((DorriNexProviceDialogFragment) presenter.view).provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((DorriNexProviceDialogFragment) presenter.view).spinWard.setAdapter(((DorriNexProviceDialogFragment) presenter.view).provinceAdapter);
        } else {
            Object view = presenter.view;
            (((DorriNexProviceDialogFragment) view).wards).clear();
            ((DorriNexProviceDialogFragment) presenter.view).wards.addAll(addressList);
            ((DorriNexProviceDialogFragment) presenter.view).provinceAdapter = new ArrayAdapter<>(((DorriNexProviceDialogFragment) presenter.view).getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, (List) ((DorriNexProviceDialogFragment) presenter.view).wards);
            ((DorriNexProviceDialogFragment) presenter.view).provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((DorriNexProviceDialogFragment) presenter.view).spinWard.setAdapter(((DorriNexProviceDialogFragment) presenter.view).provinceAdapter);
            // Ward is applied once and then set to null, the same as district.
            if (((DorriNexProviceDialogFragment) presenter.view).Ward != null) {
                Object selectionView = presenter.view;
                DorriNexProviceDialogFragment dorriNexProviceDialogFragment = (DorriNexProviceDialogFragment) presenter.view;
                ((DorriNexProviceDialogFragment) selectionView).spinWard.setSelection(DorriNexProviceDialogFragment.findSpinnerPosition(((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).spinWard, ((DorriNexProviceDialogFragment) dorriNexProviceDialogFragment).Ward));
                ((DorriNexProviceDialogFragment) presenter.view).Ward = null;
            }
        }
    }

    /**
     * The parameter order (target, step, kind) differs from the field order; callers must pass
     * step second.
     */
    public SpinnerListConsumer(Object target, int step, int kind) {
        this.kind = kind;
        this.target = target;
        this.step = step;
    }
}
