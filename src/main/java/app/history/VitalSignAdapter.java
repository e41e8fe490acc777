/*
 * Feeds a list view with rows that cannot be clicked, one row per measurement entry, each reading
 * "name: value unit". Null parts become empty text, so an entry with only a value of 120 reads ":
 * 120 ".
 */
package app.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DauHieuSinhTon;

import java.util.List;

public final class VitalSignAdapter extends BaseAdapter {
    public Context context;
    public List<DauHieuSinhTon> items;

    /**
     * Keeps the given list reference; a null list gives zero rows.
     */
    public VitalSignAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        List<DauHieuSinhTon> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        List<DauHieuSinhTon> list = this.items;
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    @SuppressLint({"SetTextI18n"})
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call, using the same row layout and text view id as
        // DiagnosisAdapter; the passed-in view is returned only when there is no inflater.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (layoutInflater != null) {
            View inflate = layoutInflater.inflate(R.layout.item_yeu_to_nguy_co, viewGroup, false);
            DauHieuSinhTon model = this.items.get(i);
            TextView textView = (TextView) inflate.findViewById(R.id.tvTrangThai);
            StringBuilder s = new StringBuilder();
            String tenDauHieu = model.getTenDauHieu();
            // Example: name "Pulse", value "72" and unit "bpm" give "Pulse: 72 bpm"; a null unit
            // leaves a trailing space.
            s.append(tenDauHieu == null ? "" : tenDauHieu).append(": ");
            String giaTri = model.getGiaTri();
            s.append(giaTri == null ? "" : giaTri).append(" ");
            String donVi = model.getDonVi();
            s.append(donVi != null ? donVi : "");
            textView.setText(s.toString());
            return inflate;
        }
        return view;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean isEnabled(int position) {
        // All rows are disabled, so taps on them do nothing.
        return false;
    }
}
