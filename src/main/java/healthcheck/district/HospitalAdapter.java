/*
 * Adapts BenhVienKSK records to rows that show only their name, and filters them by substring
 * after FormatUtils.removeAccents has been applied to both sides. items is the visible list passed
 * to ArrayAdapter, and allItems is the full set that filter rebuilds from. A click on a row goes
 * to MultiActionClickListener with code 1 and the clicked record.
 */
package healthcheck.district;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.healthcheck.BenhVienKSK;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.FormatUtils;
import app.home.MultiActionClickListener;

public final class HospitalAdapter extends ArrayAdapter<Object> {

    public final  Context                 context;
    /**
     * These visible rows are the list object given to ArrayAdapter; filter and
     * BaseHospitalFragment change it in place rather than assigning a new list.
     */
    public        ArrayList<BenhVienKSK>  items;
    public        Callback2               callback;
    /**
     * This full list is what filter reads from; BaseHospitalFragment clears and refills it on each
     * load.
     */
    public final  ArrayList<BenhVienKSK>  allItems = new ArrayList<>();

    public HospitalAdapter(Context context, ArrayList<BenhVienKSK> benhVienKSKS, Callback2 callback) {
        super(context, R.layout.list_item_ds_nguoi_than, (List) benhVienKSKS);
        this.context = context;
        this.items = benhVienKSKS;
        this.callback = callback;
        allItems.addAll(benhVienKSKS);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh list_item_ds_benh_vien row is inflated on each call; without an inflater,
        // convertView is returned as passed.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BenhVienKSK benhVienKSK = this.items.get(position);
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.list_item_ds_benh_vien, parent, false);
            LinearLayout llBenhVien = (LinearLayout) convertView.findViewById(R.id.llBenhVien);
            TextView tvTen = (TextView) convertView.findViewById(R.id.tvTen);
            TextView tvDiaChi = (TextView) convertView.findViewById(R.id.tvDiaChi);
            View viewDriver = convertView.findViewById(R.id.viewDriver);
            tvTen.setText(benhVienKSK.getTenBenhVien());
            // The address view is hidden in every row.
            tvDiaChi.setVisibility(View.GONE);
            // The divider is hidden only under the last row.
            if (position == this.getCount() - 1)
                viewDriver.setVisibility(View.GONE);
            else
                viewDriver.setVisibility(View.VISIBLE);
            llBenhVien.setOnClickListener(new MultiActionClickListener(1, this, benhVienKSK));
        }
        return convertView;
    }

    /**
     * The keyword is trimmed and lower-cased and each name is lower-cased, then both go through
     * FormatUtils.removeAccents so they are compared in the same form. An empty key restores
     * allItems, a search with no match leaves the list empty, and the adapter is notified in every
     * case. Names must be non-null.
     */
    public void filter(String keyword) {
        String searchKey = FormatUtils.removeAccents(keyword.trim().toLowerCase());
        items.clear();
        if (searchKey.isEmpty()) {
            items.addAll(allItems);
        } else {
            ArrayList<BenhVienKSK> filteredList = new ArrayList<>();
            for (BenhVienKSK benhVienKSK : allItems) {
                String tenBenhVien = FormatUtils.removeAccents(benhVienKSK.getTenBenhVien().toLowerCase());
                if (tenBenhVien.contains(searchKey)) {
                    filteredList.add(benhVienKSK);
                }
            }
            if (filteredList.size() > 0)
                items.addAll(filteredList);
        }
        notifyDataSetChanged();
    }

    public interface Callback2 {

    }
}
