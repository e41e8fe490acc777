/*
 * Shows a list of DienBienLS records as read-only rows. getView inflates a new
 * item_qua_trinh_benh_ly row for each position and fills five text fields from the record. The
 * recorded time is rewritten so the time comes before the date. A null list is reported as zero
 * rows, and every row is disabled.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DienBienLS;

import java.util.List;

import app.dialog2.FormatUtils;

public final class DienBienAdapter extends BaseAdapter {
    public List<DienBienLS> dienBienList;
    public Context context;

    public DienBienAdapter(Context context, List<DienBienLS> dienBienList) {
        this.dienBienList = dienBienList;
        this.context = context;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position stops rows from being clicked or highlighted, so the
        // list only displays data.
        return false;
    }

    @Override
    public int getCount() {
        // With a null list the count is zero, so the ListView never calls getView, which would
        // otherwise dereference the list.
        if (dienBienList != null) {
            return dienBienList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {

        if (dienBienList != null) {
            return dienBienList.get(i);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable when the list contents change.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored. If no inflater is
        // available, the incoming view is returned unchanged, which may be null.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {

            view = inflater.inflate(R.layout.item_qua_trinh_benh_ly, parent, false);
            DienBienLS dienBien = dienBienList.get(position);

            TextView tvTenTrieuChung = view.findViewById(R.id.tvTenTrieuChung);
            TextView tvTinhTrang = view.findViewById(R.id.tvTinhTrang);
            TextView tvMucDo = view.findViewById(R.id.tvMucDo);
            TextView tvCoQuan = view.findViewById(R.id.tvCoQuan);
            TextView tvThoiGianGhiNhan = view.findViewById(R.id.tvThoiGianGhiNhan);
            tvTenTrieuChung.setText(dienBien.getTenTrieuChung());
            tvTinhTrang.setText(dienBien.getTrangThai());
            tvMucDo.setText(dienBien.getMucDo());
            tvCoQuan.setText(dienBien.getTenCoQuan());
            // Converts from "dd/MM/yyyy HH:mm:ss" to "HH:mm:ss dd/MM/yyyy". For example, a stored
            // day/month/year followed by 14:30:00 is shown as 14:30:00 followed by the same
            // day/month/year.
            String tgTimeDate = FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "HH:mm:ss dd/MM/yyyy", dienBien.getTgGhiNhan());
            tvThoiGianGhiNhan.setText(tgTimeDate);

        }

        return view;
    }
}
