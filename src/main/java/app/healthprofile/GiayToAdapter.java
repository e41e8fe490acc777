/*
 * Binds GiayToTieuSu records into read-only item_giay_to_hanh_chinh rows showing name, number,
 * issue date and issue place. The public items field is what getCount, getItem and getView read,
 * and HealthProfileFragment replaces it directly before calling notifyDataSetChanged.
 */
package app.healthprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.GiayToTieuSu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GiayToAdapter extends ArrayAdapter {

    public Context context;
    public List<GiayToTieuSu> items;

    public GiayToAdapter(Context context, ArrayList<GiayToTieuSu> items) {
        super(context, R.layout.list_item_ds_nguoi_than, items);
        new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        this.context = context;
        this.items = items;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Every row is disabled, so items cannot be selected or clicked.
        return false;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows, so getView is not asked for any position.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and the recycled convertView is not reused; if no
        // inflater is available, the passed-in convertView is returned unbound.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.item_giay_to_hanh_chinh, parent, false);

            GiayToTieuSu giayTo = items.get(position);

            TextView tvTenGiayTo = convertView.findViewById(R.id.tvTenGiayTo);
            TextView tvSo = convertView.findViewById(R.id.tvSo);
            TextView tvNgayCap = convertView.findViewById(R.id.tvNgayCap);
            TextView tvNoiCap = convertView.findViewById(R.id.tvNoiCap);

            tvTenGiayTo.setText(giayTo.getTen_giay_to());
            tvSo.setText(giayTo.getSo_giay_to());
            tvNoiCap.setText(giayTo.getNoi_cap());
            // The issue date is shown exactly as the record stores it.
            tvNgayCap.setText(giayTo.getNgay_cap());
        }

        return convertView;
    }

}
