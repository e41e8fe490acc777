/*
 * List adapter that shows provinces by their local name, one clickable catalog row per province.
 * Counting and item lookup read the provinces field rather than the base adapter's list. The
 * constructor keeps a separate copy of the starting list in allProvinces, so the full set survives
 * if provinces is later replaced.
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

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.TinhThanhVaccine;

import java.util.ArrayList;

import app.dialog.PatientActionClickListener;

public final class ProvinceAdapter extends ArrayAdapter {
    public final Context context;
    /**
     * Backing list for getCount, getItem and getView; it is the same list object that was passed
     * to the constructor.
     */
    public ArrayList<TinhThanhVaccine> provinces;
    public final ArrayList<TinhThanhVaccine> allProvinces = new ArrayList();
    public ProvinceAdapter.OnProvinceClickListener listener;

    @Override
    public final int getCount() {
        return this.provinces.size();
    }

    @Override
    public final Object getItem(int position) {
        return (TinhThanhVaccine)this.provinces.get(position);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused. If the inflater
        // service is unavailable, the incoming convertView is returned as is.
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TinhThanhVaccine province = (TinhThanhVaccine)this.provinces.get(position);
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.list_item_danh_muc, parent, false);
            View catalogRow = (RelativeLayout) convertView.findViewById(R.id.llCatalog);
            TextView nameView = (TextView)convertView.findViewById(R.id.tvTenDanhMuc);
            View divider = convertView.findViewById(R.id.viewDriver);
            nameView.setText(province.getTenDiaPhuong());
            // Only the last row hides its divider. With 5 provinces,
            // only position 4 has no divider.
            if (position == this.getCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // Each row gets a click listener built with this adapter and that row's own province.
            catalogRow.setOnClickListener(new PatientActionClickListener(6, this, province));
        }

        return convertView;
    }

    public ProvinceAdapter(Context context, ArrayList<TinhThanhVaccine> provinces, ProvinceAdapter.OnProvinceClickListener listener) {
        super(context, R.layout.list_item_ds_nguoi_than, provinces);
        this.context = context;
        this.provinces = provinces;
        this.listener = listener;
        this.allProvinces.addAll(this.provinces);
    }

    public interface OnProvinceClickListener {
    }
}
