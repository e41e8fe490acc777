/*
 * Loads the user's identification attributes through a presenter, lists them, and runs an edit
 * session over them. Starting an edit snapshots every attribute into backupAttributes and flips
 * edit mode, which sets each attribute's flag so the adapter makes rows editable; pickers opened
 * by the adapter write back through selectedAttribute and setSelectedValue. The positive button
 * validates the values and sends them to the presenter. The negative button restores the snapshot
 * and leaves edit mode. The hosting activity must implement EditActionListener so the menu's edit
 * action hides while editing.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import dorrinex.AttributesPresenter;
import dorrinex.AttributesView;
import dorrinex.NumberParser;
import dorrinex.PresenterProvider;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import util.DeviceClock;

import java.util.ArrayList;

import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.DorriNexApp;
import app.resource.DorriNexComponent;

public class DorriNexInforIndentifiFragment extends Fragment implements AttributesView, DatePickerDialog.OnDateSetListener {

    /**
     * Used as the size threshold in toggleEditMode.
     */
    public static final int DEFAULT_VALUE = 0;
    public Unbinder unbinder;
    @BindView(IdResources.movies_listing)
    public RecyclerView moviesListing;
    @BindView(IdResources.ll_edit_infor)
    public LinearLayout llEditInfor;
    public DorriNexAttributesListingAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place and not reassigned.
     */
    public ArrayList<DorriNexAttributes> attributes = new ArrayList<>();
    public ArrayList<DorriNexAttributes> backupAttributes = new ArrayList<>();
    public AttributesPresenter presenter;
    public boolean editMode;
    /**
     * The row last tapped in the adapter; setSelectedValue updates it.
     */
    public DorriNexAttributes selectedAttribute;
    public EditActionListener activityListener;

    /**
     * Edit mode flips and the button panel follows it even when the list is empty; flags and the
     * adapter refresh happen only when attributes exist.
     */
    public final void toggleEditMode() {
        editMode = !editMode;
        llEditInfor.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (attributes != null && attributes.size() > DEFAULT_VALUE) {
            for (DorriNexAttributes n : attributes) {
                n.flag = (editMode);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void setSelectedValue(String newValue) {
        if (selectedAttribute != null) {
            // Writes into the list entry equal to the selected row and redraws all rows.
            attributes.get(attributes.indexOf(selectedAttribute)).attrValue = (newValue);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates only the first attribute whose attrName matches the key, and doesn't refresh the
     * adapter.
     */
    public final void setAttributeValue(String key, String value) {
        for (DorriNexAttributes n : attributes) {
            if (n.attrName.equals(key)) {
                n.attrValue = (value);
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedStates) {
        super.onCreate(savedStates);
        setHasOptionsMenu(true);

        // A new attributes component is created on each onCreate and stored on the application,
        // where onDestroy clears it; the presenter comes from its provider.
        DorriNexApp application = (DorriNexApp) getActivity().getApplication();
        DorriNexComponent component = application.component;
        NumberParser parser = new NumberParser();
        PresenterProvider presenterProvider = (application.attributesComponent = component.new AttributesComponent(parser)).presenterProvider;
        this.presenter = presenterProvider.provider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedStates) {
        View view = inflater.inflate(LayoutIds.dorrinex_fragment_infor_indentifi, container, false);
        unbinder = ButterKnife.bind(this, view);
        moviesListing.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        moviesListing.setLayoutManager(layoutManager);
        // The adapter gets this fragment as its listener, and its row clicks cast that listener
        // back to this class.
        adapter = new DorriNexAttributesListingAdapter(attributes, this);
        moviesListing.setAdapter(adapter);
        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The snapshot copies each field into new objects, so edits to the live attributes leave
        // the backup unchanged; it is taken before toggleEditMode changes the flags.
        if (item.getItemId() == IdResources.dorrinex_action_edit) {
            activityListener.hideEditAction();
            backupAttributes.clear();
            for (DorriNexAttributes n : attributes) {
                DorriNexAttributes copy = new DorriNexAttributes();
                copy.attrName = n.attrName;
                copy.attrId = n.attrId != null ? n.attrId : null;
                copy.attrLabel = n.attrLabel;
                copy.attrValue = n.attrValue;
                copy.flag = n.flag;
                copy.visible = n.visible;
                copy.attributeType = n.attributeType;
                backupAttributes.add(copy);
            }
            toggleEditMode();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({IdResources.btn_positive, IdResources.btn_negative})
    public void onViewClicked(View view) {
        boolean valid = true;
        switch (view.getId()) {
            case IdResources.btn_positive:
                // Checks run in list order and stop at the first failing attribute, showing only
                // its message; the presenter is called only if none fails.
                for (int index = 0; index < attributes.size(); index++) {
                    if (attributes.get(index).attrName.equalsIgnoreCase("cn") && DeviceClock.isEmpty(attributes.get(index).attrValue)) {
                        valid = false;
                        Snackbar.make(moviesListing, StringResources.dorrinex_str_validate_ho_ten, Snackbar.LENGTH_LONG).show();
                        break;
                    }
                    if (attributes.get(index).attrName.equalsIgnoreCase("gender") && DeviceClock.isEmpty(attributes.get(index).attrValue)) {
                        valid = false;
                        Snackbar.make(moviesListing, StringResources.dorrinex_str_validate_gender, Snackbar.LENGTH_LONG).show();
                        break;
                    }
                    if (attributes.get(index).attrName.equalsIgnoreCase("dateOfBirth") && DeviceClock.isEmpty(attributes.get(index).attrValue)) {
                        valid = false;
                        Snackbar.make(moviesListing, StringResources.dorrinex_str_validate_datebirthday, Snackbar.LENGTH_LONG).show();
                        break;
                    }
                    if (attributes.get(index).attrName.equalsIgnoreCase("birthPlace") && DeviceClock.isEmpty(attributes.get(index).attrValue)) {
                        valid = false;
                        Snackbar.make(moviesListing, StringResources.dorrinex_str_validate_birth_Place, Snackbar.LENGTH_LONG).show();
                        break;
                    }
                    // The mobile number is required, must be 10 or 11 characters long and must
                    // match Patterns.PHONE; a 12-character value fails even if the pattern
                    // matches.
                    if (attributes.get(index).attrName.equalsIgnoreCase("mobile")) {
                        if (DeviceClock.isEmpty(attributes.get(index).attrValue)) {
                            valid = false;
                            Snackbar.make(moviesListing, StringResources.dorrinex_str_validate_nunber_phone, Snackbar.LENGTH_LONG).show();
                            break;
                        }
                        String phone = attributes.get(index).attrValue;
                        if (!(phone != null && phone.length() >= 10 && phone.length() <= 11 && Patterns.PHONE.matcher(phone).matches())) {
                            valid = false;
                            Snackbar.make(moviesListing, StringResources.dorrinex_str_phone_validate, Snackbar.LENGTH_LONG).show();
                            break;
                        }
                    }
                    // The mail value is optional, and only a non-empty one is checked against
                    // Patterns.EMAIL_ADDRESS.
                    if (attributes.get(index).attrName.equalsIgnoreCase("mail") && !DeviceClock.isEmpty(attributes.get(index).attrValue)) {
                        if (!Patterns.EMAIL_ADDRESS.matcher(attributes.get(index).attrValue).matches()) {
                            valid = false;
                            Snackbar.make(moviesListing, StringResources.dorrinex_str_email_validate, Snackbar.LENGTH_LONG).show();
                            break;
                        }
                    }
                }
                // Edit mode isn't toggled in this branch.
                if (valid) {
                    presenter.updateAttributes(attributes);
                }
                break;
            case IdResources.btn_negative:
                activityListener.showEditAction();
                // Clearing and refilling the same list, instead of assigning the backup, keeps the
                // adapter pointing at the restored entries; toggleEditMode then turns edit mode
                // off and resets every flag.
                attributes.clear();
                attributes.addAll(backupAttributes);
                toggleEditMode();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedStates) {
        super.onActivityCreated(savedStates);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host doesn't implement EditActionListener.
        activityListener = (EditActionListener) context;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so one is added to store day/month/year as the adapter
        // parses it: year 1990, month 2, day 5 gives "5/3/1990".
        setSelectedValue(dayOfMonth + "/" + (month + 1) + "/" + year);
    }

    @Override
    public final void onDestroy() {
        // After the super call, the attributes component created in onCreate is dropped from the
        // application.
        super.onDestroy();
        ((DorriNexApp) getActivity().getApplication()).attributesComponent = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedStates) {
        super.onViewCreated(view, savedStates);
        // The view is attached before the presenter is asked for data.
        presenter.attachView(this);
        presenter.attributesUser();
        presenter.refresh();
    }

    /**
     * Implemented by the hosting activity to hide the edit action while editing and show it again
     * on cancel.
     */
    public interface EditActionListener {
        void hideEditAction();

        void showEditAction();
    }
}
