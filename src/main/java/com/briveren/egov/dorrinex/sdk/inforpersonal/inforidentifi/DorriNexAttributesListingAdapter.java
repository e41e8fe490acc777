/*
 * Shows identification attributes as rows with a label, a value field and a status icon, and turns
 * taps on editable rows into pickers. The fragment owns the list and passes it in; the adapter
 * keeps that same list, so the fragment's in-place edits and notifyDataSetChanged calls show up
 * here. Each row's flag decides whether it is editable. A tap on a flagged date, gender or address
 * row stores the row as the fragment's selectedAttribute before opening a date picker, a gender
 * list or a province dialog.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import dorrinex.AttributesDialogClickListener;
import dorrinex.AttributesPresenter;
import dorrinex.AttributesView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province.DorriNexProviceDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.briveren.it3.ralvaza.R;
import app.resource.DrawableResources;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.StringResources;

public final class DorriNexAttributesListingAdapter extends RecyclerView.Adapter<DorriNexAttributesListingAdapter.ViewHolder> {

    public Context context;
    public List<DorriNexAttributes> items;
    public AttributesView listener;

    /**
     * Keeps the given list by reference rather than copying it.
     */
    public DorriNexAttributesListingAdapter(ArrayList<DorriNexAttributes> movies, AttributesView listener) {
        this.items = movies;
        this.listener = listener;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View moviesView = inflater.inflate(LayoutIds.dorrinex_infor_indentifi_item, parent, false);
        return new ViewHolder(moviesView);
    }

    @Override
    public final int getItemCount() {
        // Reports a fixed 13 rows once any attribute is present and none while the list is empty;
        // each position is read from the list by index when bound.
        return (items.size() > 0) ? 13 : 0;
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, int position) {
        // Both the row and the value field (set in the holder's constructor) route taps to the
        // holder's onClick.
        holder.itemView.setOnClickListener(holder);
        DorriNexAttributes attributes = items.get(position);
        holder.boundAttributes = attributes;

        String visible = attributes.visible;
        // A null visible value, or "false" in any case, collapses the row to zero size and skips
        // the rest of the binding; layout params are set in both branches because a recycled view
        // keeps the previous row's size.
        if (visible != null && !visible.equalsIgnoreCase("false")) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        holder.tvLable.setText(holder.boundAttributes.attrLabel);
        // The watcher from an earlier bind is detached before setText, so text set for this row
        // doesn't reach it and watchers don't pile up on a recycled field.
        if (holder.textWatcher != null) {
            holder.edtValue.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        // The gender row shows text for a code instead of the raw value: "1" shows "Nam", any
        // other value "Nữ" and null "Không xác định"; it gets no watcher, and its value changes
        // through the gender dialog in onClick.
        if (holder.boundAttributes.attrLabel.equals("Giới tính")) {
            String attrValue = holder.boundAttributes.attrValue;
            holder.edtValue.setText(attrValue != null ? attrValue.equals("1") ? "Nam" : "Nữ" : "Không xác định");
        } else {
            holder.edtValue.setText(holder.boundAttributes.attrValue);
            holder.textWatcher = new DorriNexAttributeTextWatcher(holder);
            holder.edtValue.addTextChangedListener(holder.textWatcher);
        }
        // In edit mode, a null attributeType keeps the field read-only, combobox and datePicker
        // rows are enabled but not focusable so a tap reaches onClick without opening the
        // keyboard, and any other type becomes typeable; outside edit mode every field is disabled
        // with a transparent background.
        if (attributes.flag) {
            holder.edtValue.setBackground(ContextCompat.getDrawable(context, DrawableResources.dorrinex_ic_placeholder));
            if (attributes.attributeType == null) {
                holder.edtValue.setEnabled(false);
                holder.edtValue.setFocusable(false);
            } else if (attributes.attributeType.toString().equalsIgnoreCase("combobox") || attributes.attributeType.toString().equalsIgnoreCase("datePicker")) {
                holder.edtValue.setEnabled(true);
                holder.edtValue.setFocusable(false);
            } else {
                holder.edtValue.setEnabled(true);
                holder.edtValue.setFocusable(true);
                holder.edtValue.setFocusableInTouchMode(true);
            }
        } else {
            holder.edtValue.setEnabled(false);
            holder.edtValue.setFocusable(false);
            holder.edtValue.setBackgroundColor(Color.TRANSPARENT);
        }
        String attrValue = holder.boundAttributes.attrValue;
        // The icon depends only on the value: a non-empty value shows the warning drawable, a null
        // or empty one the arrow.
        if (attrValue != null && !attrValue.isEmpty()) {
            holder.ivLoa.setImageResource(DrawableResources.dorrinex_ic_warning);
        } else {
            holder.ivLoa.setImageResource(DrawableResources.dorrinex_ic_right_arrow_signal);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(IdResources.edt_value)
        public EditText edtValue;
        @BindView(IdResources.tv_lable)
        public TextView tvLable;
        @BindView(IdResources.iv_loa)
        public ImageView ivLoa;
        public DorriNexAttributes boundAttributes;
        /**
         * Kept so the next bind can remove it from edtValue.
         */
        private TextWatcher textWatcher;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            edtValue.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            DorriNexAttributes attributes = boundAttributes;
            // Taps act only in edit mode and only on the six labels listed; any other row ignores
            // the tap.
            if (attributes.flag && (attributes.attrLabel.equals("Nơi sinh") || attributes.attrLabel.equals("Quê quán")
                    || attributes.attrLabel.equals("Địa chỉ thường trú")
                    || attributes.attrLabel.equals("Địa chỉ hiện tại")
                    || attributes.attrLabel.equals("Ngày sinh") || attributes.attrLabel.equals("Giới tính"))) {
                // The listener is cast to the fragment, so this adapter must be built with a
                // DorriNexInforIndentifiFragment.
                DorriNexInforIndentifiFragment fragment = (DorriNexInforIndentifiFragment) listener;
                DorriNexAttributes selected = boundAttributes;
                // The fragment remembers the row so onDateSet, through setSelectedValue, knows
                // which attribute to update.
                fragment.selectedAttribute = selected;
                if (selected.attrLabel.equals("Ngày sinh")) {
                    // The picker opens on today unless a value is already stored.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    String value = fragment.selectedAttribute.attrValue;
                    if (value != null && !value.isEmpty()) {
                        // Stored as day/month/year with a 1-based month
                        String[] parts = fragment.selectedAttribute.attrValue.split("/");
                        year = Integer.valueOf(parts[2]);
                        // The month is lowered by one because Calendar and DatePickerDialog count
                        // months from 0; for example "5/3/1990" opens as year 1990, month 2, day
                        // 5.
                        month = Integer.valueOf(parts[1]) - 1;
                        dayOfMonth = Integer.valueOf(parts[0]);
                    }
                    // The fragment is the date-set listener, so the chosen date comes back through
                    // its onDateSet.
                    DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), fragment, year, month, dayOfMonth);
                    // Dates more than 150 years before today can't be picked.
                    calendar.add(Calendar.YEAR, -150);
                    dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    dialog.show();
                } else if (selected.attrLabel.equals("Giới tính")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(StringResources.dorrinex_str_chon_gioi_tinh);
                    int genderItems = R.array.dorrinex_items_gender;
                    AttributesDialogClickListener clickListener = new AttributesDialogClickListener(fragment);
                    builder.setItems(genderItems, clickListener);
                    builder.create().show();
                } else {
                    // Province dialog type for the selected address field
                    int dialogType = 1;
                    switch (fragment.selectedAttribute.attrLabel) {
                        case "Quê quán":
                            dialogType = 2;
                            break;
                        case "Địa chỉ thường trú":
                            dialogType = 3;
                            break;
                        case "Địa chỉ hiện tại":
                            dialogType = 4;
                            break;
                        default:
                            break;
                    }
                    AttributesPresenter presenter = fragment.presenter;
                    String value = fragment.selectedAttribute.attrValue;
                    // The presenter is handed over through a static field set before the dialog is
                    // created, so it is shared by every province dialog instance.
                    DorriNexProviceDialogFragment.attributesPresenter = presenter;
                    DorriNexProviceDialogFragment dialogFragment = new DorriNexProviceDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("ARGUMENTS_TYPE_DIALOG", dialogType);
                    bundle.putString("ARGUMENTS_STRING_DEFAUT_DIALOG", value);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(fragment.getFragmentManager(), "Select Quantity");
                }
            }
        }
    }
}
