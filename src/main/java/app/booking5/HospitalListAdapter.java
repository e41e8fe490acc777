/*
 * Shows hospitals as rows of name and address in an ArrayAdapter-backed list and filters them by
 * name. The list given to the constructor is shared with ArrayAdapter and held as
 * displayedHospitals, while allHospitals keeps a separate full copy. filterByName rebuilds the
 * shared list from that copy, and setHospitals replaces both. Each row gets a
 * HospitalClickListener built with this adapter and its hospital.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;

import app.dialog2.FormatUtils;
import app.iot.HospitalClickListener;

import java.util.ArrayList;

public final class HospitalListAdapter extends ArrayAdapter {
    /**
     * This is the full set used as the filter source, and only the constructor and setHospitals
     * change it.
     */
    public final ArrayList<BenhVien> allHospitals = new ArrayList<>();
    /**
     * This is the same list object passed to super, so clearing and refilling it in place changes
     * what the adapter shows.
     */
    public ArrayList<BenhVien> displayedHospitals;
    public OnHospitalSelectedListener listener;
    public final Context context;

    public HospitalListAdapter(Context context, ArrayList<BenhVien> list, OnHospitalSelectedListener listener) {
        super(context, R.layout.list_item_ds_nguoi_than, list);
        this.context = context;
        this.displayedHospitals = list;
        this.listener = listener;
        this.allHospitals.addAll(list);
    }

    public final void filterByName(String name) {
        // The query is trimmed, lowercased and passed through FormatUtils.removeAccents, and each
        // name is lowercased and passed through the same call, so matching is a substring test on
        // those forms. An empty query restores every hospital, and a query that matches nothing
        // leaves the list empty.
        String query = FormatUtils.removeAccents(name.trim().toLowerCase());
        this.displayedHospitals.clear();
        if (query.isEmpty()) {
            this.displayedHospitals.addAll(this.allHospitals);
        } else {
            ArrayList<BenhVien> matched = new ArrayList<>();
            for (BenhVien item : this.allHospitals) {
                boolean contains = FormatUtils.removeAccents(item.getTEN_BENHVIEN().toLowerCase())
                        .contains(query);
                if (contains) {
                    matched.add(item);
                }
            }
            if (matched.size() > 0) {
                this.displayedHospitals.addAll(matched);
            }
        }
        notifyDataSetChanged();
    }

    public final void setHospitals(ArrayList<BenhVien> list) {
        this.displayedHospitals.clear();
        this.displayedHospitals.addAll(list);
        this.allHospitals.clear();
        // allHospitals is rebuilt from the refilled display list, so both hold the same items
        // afterwards.
        this.allHospitals.addAll(this.displayedHospitals);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.displayedHospitals.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.displayedHospitals.get(index);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = position;
        View view = convertView;

        Object service = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflater = (LayoutInflater) service;

        BenhVien hospital = this.displayedHospitals.get(position);
        if (inflater != null) {
            int resId = R.layout.list_item_ds_benh_vien;
            View newView = inflater.inflate(resId, parent, false);
            view = newView;

            int layoutTargetId = R.id.llBenhVien;
            View layoutTarget = view.findViewById(layoutTargetId);
            LinearLayout linearLayout = (LinearLayout) layoutTarget;

            int nameId = R.id.tvTen;
            View nameTarget = view.findViewById(nameId);
            TextView nameText = (TextView) nameTarget;

            int addressId = R.id.tvDiaChi;
            View addressTarget = view.findViewById(addressId);
            TextView addressText = (TextView) addressTarget;

            int viewDriverId = R.id.viewDriver;
            View divider = view.findViewById(viewDriverId);

            String hospitalName = hospital.getTEN_BENHVIEN();
            nameText.setText(hospitalName);

            String addressVal = hospital.getDIA_CHI();
            // The address is set only when present; otherwise the row keeps the layout's default
            // text.
            if (addressVal != null) {
                String address = hospital.getDIA_CHI();
                addressText.setText(address);
            }

            // The divider is hidden only on the last row: with 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            int lastItemPosition = this.getCount() - 1;
            if (layoutId == lastItemPosition) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            HospitalClickListener clickListener = new HospitalClickListener(3, this, hospital);
            linearLayout.setOnClickListener(clickListener);
        }

        return view;
    }

    /**
     * Callback for reporting a chosen hospital; the adapter keeps it in its listener field.
     */
    public interface OnHospitalSelectedListener {
        void onHospitalSelected(BenhVien hospital);
    }
}
