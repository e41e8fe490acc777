/*
 * Adapter that shows medical facilities by name. allHospitals holds the full set, and hospitals
 * holds the filtered subset that getCount, getItem and getView read. filter rebuilds hospitals
 * from allHospitals by lower-case, accent-stripped substring matching, then refreshes the list.
 * Each row's click goes to a DispatchClickListener built with the adapter and that row's facility.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog2.FormatUtils;
import app.galbemex.DispatchClickListener;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.CsytVaccine;

import java.util.ArrayList;

/**
 * Xây dựng view cho từng item của danh sách Hospital
 */

public final class HospitalAdapter extends ArrayAdapter {
    public final Context context;
    /**
     * Full set that filter reads from; it is a different list object from hospitals.
     */
    public final ArrayList<CsytVaccine> allHospitals;
    /**
     * Visible subset; it starts as the very list passed to the constructor.
     */
    public ArrayList<CsytVaccine> hospitals;
    public HospitalClickListener listener;

    /**
     * Marker type with no methods; CatalogListFragment implements it and passes itself in.
     */
    public interface HospitalClickListener {

    }

    public HospitalAdapter(Context context, ArrayList<CsytVaccine> data, HospitalClickListener l) {
        super(context, R.layout.list_item_danh_muc, data);
        this.context = context;
        this.hospitals = data;

        // A separate copy lets filter clear hospitals without losing the full set.
        this.allHospitals = new ArrayList<>();
        this.listener = l;

        allHospitals.addAll(data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filter(String text) {
        var searchText = FormatUtils.removeAccents(text.trim().toLowerCase());
        hospitals.clear();

        if (searchText.isEmpty()) {
            hospitals.addAll(allHospitals);
        } else {
            var filteredList = new ArrayList<CsytVaccine>();
            for (CsytVaccine item : allHospitals) {
                if (FormatUtils.removeAccents(item.getTenCSYT().toLowerCase()).contains(searchText)) {
                    filteredList.add(item);
                }
            }

            // With no match, hospitals stays empty and the list shows nothing.
            if (filteredList.size() > 0) {
                hospitals.addAll(filteredList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hospitals.size();

    }

    @Override
    public Object getItem(int position) {
        return hospitals.get(position);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is returned unchanged only when the
        // inflater service is unavailable.
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CsytVaccine institution = hospitals.get(position);

        if (inflater != null) {
            row = inflater.inflate(R.layout.list_item_danh_muc, parent, false);
            RelativeLayout catalog = row.findViewById(R.id.llCatalog);
            TextView tenCatalog = row.findViewById(R.id.tvTenDanhMuc);
            View view = row.findViewById(R.id.viewDriver);

            tenCatalog.setText(institution.getTenCSYT());
            // Hides the divider only under the last row.
            if (position == getCount() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            catalog.setOnClickListener(new DispatchClickListener(5, this, institution));

        }
        return row;
    }
}
