/*
 * Backs a list of Catalog rows that can be filtered. The constructor and replaceCatalogs keep a
 * full copy in allCatalogs, and filerCatalog rebuilds the visible catalogs list from that copy and
 * then refreshes. getView draws each visible entry with its name, a divider and a click handler
 * built from the adapter and that entry.
 */
package app.booking6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import java.util.ArrayList;

import app.dialog2.FormatUtils;

import app.hospital.SelectionClickListener;

public final class CatalogAdapter extends ArrayAdapter {

    public final Context context;
    /**
     * Visible rows. getCount, getItem and getView read only this list, and it is the same list
     * object the caller passed in, so filtering and replacing also change the caller's list.
     */
    public ArrayList<Catalog> catalogs;
    /**
     * Unfiltered copy that every filter pass starts from, so successive queries are each matched
     * against the full set and never narrow each other.
     */
    public final ArrayList<Catalog> allCatalogs = new ArrayList<>();
    public CatalogAdapter.CatalogListener listener;

    public CatalogAdapter(Context context, ArrayList<Catalog> catalogs, CatalogAdapter.CatalogListener listener){
        super(context, R.layout.list_item_ds_nguoi_than, catalogs);
        this.context  = context;
        this.catalogs = catalogs;
        this.listener = listener;
        allCatalogs.addAll(catalogs);
    }

    public final void replaceCatalogs(ArrayList<Catalog> newCatalog) {
        this.catalogs.clear();
        this.catalogs.addAll(newCatalog);
        this.allCatalogs.clear();
        this.allCatalogs.addAll(catalogs);
        notifyDataSetChanged();
    }

    /** Shows the catalogs whose accent-free, lowercased name contains the query; an empty query shows all. */
    public final void filerCatalog(String query) {
        // A query of "  Clinic " is trimmed and lowercased to "clinic" before matching; a null
        // query throws here.
        query = FormatUtils.removeAccents(query.trim().toLowerCase());
        this.catalogs.clear();
        for (Catalog catalog : this.allCatalogs) {
            if (query.isEmpty() || FormatUtils.removeAccents(catalog.getName().toLowerCase()).contains(query)) {
                this.catalogs.add(catalog);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return catalogs.size();
    }
    @Override
    public final Object getItem(int position) {
        return catalogs.get(position);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Catalog catalog = catalogs.get(position);
        if (inflater != null) {
            // A fresh row is inflated on every call and convertView is never reused; when no
            // inflater is available, convertView is returned as it was passed in.
            convertView = inflater.inflate(R.layout.list_item_danh_muc, parent, false);

            RelativeLayout llCatalog = convertView.findViewById(R.id.llCatalog);
            TextView tvCatalogName   = convertView.findViewById(R.id.tvTenDanhMuc);
            View    viewDriver   = convertView.findViewById(R.id.viewDriver);
            tvCatalogName.setText(catalog.getName());

            // Hides the divider only under the last row: with three catalogs, position 2 hides it
            // and positions 0 and 1 show it.
            if(position == getCount() - 1){
                viewDriver.setVisibility(View.GONE);
            }else {
                viewDriver.setVisibility(View.VISIBLE);
            }

            llCatalog.setOnClickListener(new SelectionClickListener(this, catalog, 1));

        }
        return convertView;
    }
    public interface CatalogListener {
    }

}
