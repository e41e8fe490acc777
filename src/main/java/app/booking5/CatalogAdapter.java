/*
 * Adapts a list of Catalog entries for a ListView and filters them by name. The caller's list is
 * held and changed in place as the live contents, while mOriginalValues keeps the full set. filter
 * rebuilds the live list from that set, and replaceItems swaps both lists. Each row shows the
 * entry's name and hides its divider on the last row. A tap on the row container sends that row's
 * Catalog to the OnCatalogClickListener.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog2.FormatUtils;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import java.util.ArrayList;

public final class CatalogAdapter extends ArrayAdapter {

    public final Context context;
    public final ArrayList<Catalog> items;
    /**
     * Full set that filter searches; only the constructor and replaceItems refill it, never
     * filter.
     */
    public final ArrayList<Catalog> mOriginalValues = new ArrayList<>();
    public CatalogAdapter.OnCatalogClickListener listener;

    public CatalogAdapter(Context layoutInflate, ArrayList<Catalog> arr, OnCatalogClickListener listener) {
        super(layoutInflate, R.layout.list_item_ds_nguoi_than, arr);
        this.context = layoutInflate;
        this.items = arr;
        this.listener = listener;
        mOriginalValues.addAll(this.items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Catalog catalog = items.get(position);
        // When no inflater is available the passed convertView is returned untouched, which may be
        // null.
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.list_item_danh_muc, parent, false);
            RelativeLayout llCatalog = convertView.findViewById(R.id.llCatalog);
            TextView tvTenDanhMuc = convertView.findViewById(R.id.tvTenDanhMuc);
            View view = convertView.findViewById(R.id.viewDriver);
            tvTenDanhMuc.setText(catalog.getName());
            // Example: with 3 items, position 2 hides the divider and positions 0 and 1 show it.
            if (position == getCount() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            llCatalog.setOnClickListener(view1 -> listener.onCatalogClick(catalog));
        }
        return convertView;
    }

    public void filter(String query) {
        // The query is trimmed but names are not; both are lowercased and run through
        // removeAccents before the substring test. A null query throws at trim.
        query = FormatUtils.removeAccents(query.trim().toLowerCase());
        items.clear();
        // A blank query such as three spaces trims to empty and restores the full set.
        if (query.isEmpty()) {
            items.addAll(mOriginalValues);
        } else {
            ArrayList<Catalog> listSpacialString = new ArrayList<>();
            for (Catalog slMedicine : mOriginalValues) {
                if (FormatUtils.removeAccents(slMedicine.getName().toLowerCase()).contains(query)) {
                    listSpacialString.add(slMedicine);
                }
            }
            // With no match the live list stays empty and the ListView shows no rows.
            if (listSpacialString.size() > 0) {
                items.addAll(listSpacialString);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Also resets the snapshot, so any active filter is dropped and later filters search only
     * these entries.
     */
    public void replaceItems(ArrayList<Catalog> arr) {
        items.clear();
        items.addAll(arr);
        mOriginalValues.clear();
        mOriginalValues.addAll(items);
        notifyDataSetChanged();
    }

    public interface OnCatalogClickListener {
        void onCatalogClick(Catalog catalog);
    }

}
