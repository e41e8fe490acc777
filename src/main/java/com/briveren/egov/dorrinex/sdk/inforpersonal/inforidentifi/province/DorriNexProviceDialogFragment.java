/*
 * Shows a dialog with three linked spinners (province, district, ward) and a street field, and
 * hands the chosen address to the static AttributesPresenter. onCreate attaches a
 * ProvincePresenter taken from the application component. onCreateDialog binds the views, seeds
 * fields from a comma-separated default address, requests the first load and wires adapters backed
 * by the three item lists. Choosing a province or district asks the presenter for another load,
 * and the button bound to onViewClicked submits only when all three spinners pass their hint
 * checks.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province;

import dorrinex.AttributesPresenter;
import app.resource.IdResources;
import dorrinex.NullResponse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import data.province.ProviderHolder;
import data.province.ProvincePresenter;
import data.province.ProvinceView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import util.DeviceClock;

import java.util.ArrayList;

import app.resource.LayoutIds;
import app.resource.DorriNexApp;

public class DorriNexProviceDialogFragment extends DialogFragment implements ProvinceView {
    /**
     * Static, so it must be assigned before onViewClicked runs; the submit path dereferences it
     * without a null check.
     */
    public static AttributesPresenter attributesPresenter;
    public ProvincePresenter presenter;
    /**
     * Backing lists for the adapters built in onCreateDialog. The adapters hold these same list
     * objects, so the lists are cleared there rather than replaced.
     */
    public ArrayList stateItems = new ArrayList<>();
    public ArrayList districtItems = new ArrayList<>();
    public ArrayList wardItems = new ArrayList<>();
    public ArrayAdapter<NullResponse> districtAdapter;
    public ArrayAdapter<NullResponse> wardAdapter;
    @BindView(IdResources.edt_street)
    public EditText edtStreet;
    public String province;
    public String district;
    public String ward;
    @BindView(IdResources.spin_disttrict)
    public Spinner spinDisttrict;
    @BindView(IdResources.spin_state)
    public Spinner spinState;
    @BindView(IdResources.spin_ward)
    public Spinner spinWard;
    public String defaultAddress;
    public int dialogType;
    public AdapterView.OnItemSelectedListener wardListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
            TextView textView = (TextView) DorriNexProviceDialogFragment.this.spinWard.getSelectedView();
            textView.setError(null);
            // -16777216 is 0xFF000000, opaque black, which restores normal text colour once the
            // error is cleared.
            textView.setTextColor(-16777216);
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    public AdapterView.OnItemSelectedListener provinceListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
            // Position 0 is skipped, so selecting the first entry does not call loadProvinces.
            if (i > 0) {
                TextView textView = (TextView) DorriNexProviceDialogFragment.this.spinState.getSelectedView();
                textView.setError(null);
                textView.setTextColor(-16777216);
                DorriNexProviceDialogFragment.this.presenter.loadProvinces(2, 0);
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    public AdapterView.OnItemSelectedListener districtListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
            // As with the province spinner, position 0 does not trigger a load.
            if (i > 0) {
                TextView textView = (TextView) DorriNexProviceDialogFragment.this.spinDisttrict.getSelectedView();
                textView.setError(null);
                textView.setTextColor(-16777216);
                DorriNexProviceDialogFragment.this.presenter.loadProvinces(3, 0);
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    public ArrayAdapter<NullResponse> stateAdapter;
    public Unbinder unbinder;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The instance is kept across configuration changes, so its fields, including the item
        // lists and presenter, survive recreation.
        setRetainInstance(true);
        ProviderHolder providerHolder = ((DorriNexApp) getActivity().getApplication()).attributesComponent.provincePresenterHolder;
        this.presenter = (ProvincePresenter) providerHolder.presenterProvider.get();
        // Attaching registers this fragment as the ProvinceView that receives the presenter's
        // results.
        this.presenter.attachView(this);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View inflate = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.dorrinex_dialog_select_province, null);
        // Views must be bound before the default address is parsed, because the street part is
        // written straight into edtStreet.
        this.unbinder = ButterKnife.bind(this, inflate);
        if (getArguments() != null) {
            this.dialogType = getArguments().getInt("ARGUMENTS_TYPE_DIALOG");
            this.defaultAddress = getArguments().getString("ARGUMENTS_STRING_DEFAUT_DIALOG");
        }
        // The default address is "street, ward, district, province", read from the end
        if (!(this.defaultAddress == null || this.defaultAddress.isEmpty())) {
            // Parts are read from the end, so a shorter string fills the province first. Example:
            // "12 A St, Ward 1, District 3, City X" splits into four parts, giving province "City
            // X", district "District 3", ward "Ward 1" and street "12 A St". A fifth, leading part
            // would be ignored.
            String[] split = this.defaultAddress.split(",");
            this.province = split[split.length - 1].trim();
            if (split.length > 1) {
                this.district = split[split.length - 2].trim();
            }
            if (split.length > 2) {
                this.ward = split[split.length - 3].trim();
            }
            if (split.length > 3) {
                this.edtStreet.setText(split[split.length - 4].trim());
            }
        }
        // Clearing keeps entries from an earlier showing of this retained fragment out of the new
        // spinners.
        this.stateItems.clear();
        this.districtItems.clear();
        this.wardItems.clear();
        this.presenter.loadProvinces(4, -1);
        // Each adapter wraps the matching list object itself, so whatever fills these lists is
        // what the spinners display.
        this.districtAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, this.districtItems);
        this.districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinDisttrict.setAdapter(this.districtAdapter);
        this.stateAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, this.stateItems);
        this.stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinState.setAdapter(this.stateAdapter);
        this.wardAdapter = new ArrayAdapter<>(getActivity().getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, this.wardItems);
        this.wardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinWard.setAdapter(this.wardAdapter);
        this.spinDisttrict.setOnItemSelectedListener(this.districtListener);
        this.spinState.setOnItemSelectedListener(this.provinceListener);
        this.spinWard.setOnItemSelectedListener(this.wardListener);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(inflate);
        dialog.show();
        return dialog;
    }

    @OnClick
    public void onViewClicked() {
        boolean allSelected = false;
        Spinner spinner = this.spinState;
        Spinner spinner2 = this.spinDisttrict;
        Spinner spinner3 = this.spinWard;
        // Submitting goes ahead only when none of the three isHintSelected checks returns true for
        // its spinner's placeholder text. Otherwise the click does nothing and the dialog stays
        // open.
        if (!(DeviceClock.isHintSelected(spinner, "--Chọn Tỉnh/ Thành Phố--") || DeviceClock.isHintSelected(spinner2, "--Chọn Quận/ Huyện--") || DeviceClock.isHintSelected(spinner3, "--Chọn Phường/ Xã--"))) {
            allSelected = true;
        }
        if (allSelected) {
            String ward = this.spinWard.getSelectedItem().toString();
            String district = this.spinDisttrict.getSelectedItem().toString();
            String state = this.spinState.getSelectedItem().toString();
            String street = this.edtStreet.getText().toString().trim();
            // dialogType from the arguments is passed back unchanged with the four parts. The
            // street is trimmed, and the other parts are the selected items' toString values.
            attributesPresenter.showAddress(this.dialogType, ward, district, state, street);
            dismiss();
        }
    }

    /**
     * Returns the first position whose item text equals value, ignoring case, or 0 when none
     * matches. 0 is also returned for a match at position 0 and for an empty spinner. Example:
     * items ["--hint--", "City X"] with value "city x" give 1.
     */
    public static int findSpinnerPosition(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed and the ButterKnife bindings are released together with the
        // view; after unbind, the spinner and street fields are null.
        this.presenter.destroy();
        this.unbinder.unbind();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the window width
            // and its height fits the content. This is done in onStart, where the dialog and its
            // window already exist.
            dialog.getWindow().setLayout(-1, -2);
        }
    }
}
