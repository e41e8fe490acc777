/*
 * ListView adapter that shows each hospital Location's label, phone and distance as text in a
 * card, and makes the card start a call through DispatchClickListener kind 0.
 */
package app.galbemex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.map.Location;

import java.util.List;

public final class HospitalAdapter extends BaseAdapter {

    public Context context;
    public List<Location> hospitals;

    public HospitalAdapter(Context context, List hospitals) {
        this.hospitals = hospitals;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return this.hospitals != null ? this.hospitals.size() : 0;
    }

    @Override
    public final Object getItem(int index) {
        return this.hospitals != null ? this.hospitals.get(index) : null;
    }

    @Override
    public final long getItemId(int index) {
        // Ids are just positions, so they are not stable across list changes.
        return (long) index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; if the inflater
        // service is missing, whatever convertView was passed in is returned unchanged.
        Object systemService = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (systemService != null) {
            convertView = ((LayoutInflater) systemService).inflate(R.layout.item_cap_cuu_bv, parent, false);
            Location hospital = this.hospitals.get(index);
            View cvRoot = (CardView) convertView.findViewById(R.id.cvCapCuu);
            View tvName = convertView.findViewById(R.id.tvTenBv);
            View tvPhone = convertView.findViewById(R.id.tvSdt);
            View tvDist = convertView.findViewById(R.id.tvKc);

            ((TextView) tvName).setText(hospital.getLabel());
            ((TextView) tvPhone).setText(hospital.getPhone());
            ((TextView) tvDist).setText(hospital.getDistance());
            // Kind 0 pairs this adapter with the row's hospital, which DispatchClickListener casts
            // back for dialing.
            cvRoot.setOnClickListener(new DispatchClickListener(0, this, hospital));
        }
        return convertView;
    }
}
