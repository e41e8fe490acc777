/*
 * Adapts a list of DotTiem to rows that show each name, with a divider under every row except the
 * last and a click listener on each row. items is the visible list that getCount, getItem and
 * getView read. allItems is a separate list that keeps the unfiltered entries, which the fragments
 * refill and copy from when searching.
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
import com.briveren.it3.ralvaza.data.model.catalog.DotTiem;

import java.util.ArrayList;

import app.dialog.ConfirmActionClickListener;

public final class DotTiemAdapter extends ArrayAdapter {
    /**
     * Filled here from the constructor's list; the fragments add to it later.
     */
    public final ArrayList<DotTiem> allItems = new ArrayList<>();
    public final Context context;
    public ArrayList<DotTiem> items;
    public DotTiemListener listener;

    public interface DotTiemListener {
    }

    public DotTiemAdapter(Context context, ArrayList<DotTiem> items, DotTiemListener clk) {
        super(context, R.layout.list_item_ds_nguoi_than, items);
        this.context = context;
        // items is the caller's list itself, not a copy, so the caller and this adapter change the
        // same list.
        this.items = items;
        listener = clk;
        allItems.addAll(items);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int pos) {
        return items.get(pos);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and does not reuse convertView; if the inflater is null,
        // the given convertView is returned unchanged.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final DotTiem item = items.get(position);
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.list_item_danh_muc, parent, false);
            RelativeLayout root = convertView.findViewById(R.id.llCatalog);
            TextView itemTitle = convertView.findViewById(R.id.tvTenDanhMuc);
            View view = convertView.findViewById(R.id.viewDriver);
            itemTitle.setText(item.getTenDotTiem());
            // Hides the divider on the last row: with 3 items, position 2 gets GONE and positions
            // 0 and 1 get VISIBLE.
            if (position == getCount() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            // The listener receives this adapter, the tapped item and the code 3.
            root.setOnClickListener(new ConfirmActionClickListener(this, item, 3));

        }
        return convertView;
    }
}
