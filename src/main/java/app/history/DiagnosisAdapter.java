/*
 * Feeds a list view with rows that cannot be clicked, one row per diagnosis entry, each showing a
 * code and a name joined by " - ". A flag given at construction picks which pair of getters fills
 * the row: the standard code and name, or the second pair, which overwrites the first text. Null
 * strings become empty text, so an entry with neither value reads " - ".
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
import com.briveren.it3.ralvaza.data.model.patient.ChanDoan;

import java.util.List;

public final class DiagnosisAdapter extends BaseAdapter {
    public Context context;
    public List<ChanDoan> items;
    /**
     * Read on every getView call; when true, the second code/name pair replaces the text already
     * set on the row.
     */
    public boolean showTraditionalMedicine;

    /**
     * Keeps the given raw-typed list reference as it is; a null list makes the adapter report zero
     * rows.
     */
    public DiagnosisAdapter(Context context, List items, boolean showYhct) {
        this.items = items;
        this.context = context;
        this.showTraditionalMedicine = showYhct;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        List<ChanDoan> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        List<ChanDoan> list = this.items;
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so an id only matches its entry while the list stays unchanged.
        return position;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call; the passed-in view is returned only when the
        // system service gives no inflater.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        if (layoutInflater != null) {
            View inflate = layoutInflater.inflate(R.layout.item_yeu_to_nguy_co, viewGroup, false);
            // Indexes the list directly; the list view only asks for positions below getCount,
            // which is zero for a null list.
            ChanDoan model = this.items.get(i);
            TextView textView = (TextView) inflate.findViewById(R.id.tvTrangThai);
            StringBuilder s = new StringBuilder();
            String maBenh = model.getMaBenh();
            // Example: code "A01" with a null name gives "A01 - ".
            s.append(maBenh == null ? "" : maBenh).append(" - ");
            String tenBenh = model.getTenBenh();
            s.append(tenBenh == null ? "" : tenBenh);
            textView.setText(s.toString());
            // Traditional-medicine codes replace the standard ones when requested
            if (this.showTraditionalMedicine) {
                StringBuilder s2 = new StringBuilder();
                String maBenhYhct = model.getMaBenhYhct();
                s2.append(maBenhYhct == null ? "" : maBenhYhct).append(" - ");
                String tenBenhYhct = model.getTenBenhYhct();
                s2.append(tenBenhYhct == null ? "" : tenBenhYhct);
                textView.setText(s2.toString());
            }
            return inflate;
        }
        return view;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final boolean isEnabled(int position) {
        // Every row is disabled, so rows take no clicks and show no selection highlight.
        return false;
    }
}
