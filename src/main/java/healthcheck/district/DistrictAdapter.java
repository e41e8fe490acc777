/*
 * Adapts DiaPhuongKSK records to rows that show their names, with a case-insensitive substring
 * filter. items is the visible list, the same list object passed to ArrayAdapter, and allItems
 * holds the full set that filter rebuilds items from. A click on a row goes to
 * HospitalClickListener with code 1 and the clicked record.
 */
package healthcheck.district;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.healthcheck.DiaPhuongKSK;

import java.util.ArrayList;
import java.util.List;

import app.iot.HospitalClickListener;

public final class DistrictAdapter extends ArrayAdapter<Object> {
    public final Context context;
    /**
     * getCount and getItem read these visible rows, and filter clears and refills this list in
     * place, so the reference itself never changes.
     */
    public final List<DiaPhuongKSK> items;
    public Callback2 callback;
    /**
     * This full source for filter starts as a copy of the constructor list; callers add to it when
     * new data arrives.
     */
    public final ArrayList<DiaPhuongKSK> allItems = new ArrayList<>();

    public DistrictAdapter(Context context, ArrayList<DiaPhuongKSK> diaPhuongList, Callback2 callback) {
        super(context, R.layout.list_item_ds_nguoi_than, (List)diaPhuongList);

        this.context = context;
        this.items = diaPhuongList;
        this.callback = callback;
        this.allItems.addAll(diaPhuongList);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; if no inflater is
        // available, convertView is returned as passed.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DiaPhuongKSK diaPhuongKSK = this.items.get(position);
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.list_item_danh_muc, parent, false);
            RelativeLayout llCatalog = (RelativeLayout) convertView.findViewById(R.id.llCatalog);
            TextView tvTenDanhMuc = (TextView) convertView.findViewById(R.id.tvTenDanhMuc);
            View viewDriver = convertView.findViewById(R.id.viewDriver);
            tvTenDanhMuc.setText(diaPhuongKSK.getTenDiaPhuong());
            // The divider is hidden only under the last row; with 5 items, that is the row at
            // position 4.
            if (position == getCount() - 1)
                viewDriver.setVisibility(View.GONE);
            else
                viewDriver.setVisibility(View.VISIBLE);

            llCatalog.setOnClickListener(new HospitalClickListener(1,this, diaPhuongKSK));
        }
        return convertView;
    }

    /**
     * A blank or whitespace-only keyword restores every item. Otherwise only names containing the
     * trimmed, lower-cased keyword are kept; for example, " Ha " keeps names containing "ha" in
     * any case. With no match the list is left empty. keyword and every name must be non-null.
     */
    public void filter(String keyword) {
        String searchKey = keyword.trim().toLowerCase();
        items.clear();
        if (searchKey.isEmpty()) {
            items.addAll(allItems);
        } else {
            ArrayList<DiaPhuongKSK> filteredList = new ArrayList<>();
            for (DiaPhuongKSK diaPhuongKSK : allItems) {
                if (diaPhuongKSK.getTenDiaPhuong().toLowerCase().contains(searchKey)) {
                    filteredList.add(diaPhuongKSK);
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
