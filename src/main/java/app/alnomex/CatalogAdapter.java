/*
 * Backs the picker ListView with Catalog rows, showing each name and attaching an
 * ActionClickListener of type 0 so a tap reaches the listener fragment. The list passed in is the
 * same object given to ArrayAdapter, and updateCatalogs refills it in place so both keep working
 * on it. allCatalogs mirrors its contents after construction and every refill.
 */
package app.alnomex;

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

public final class CatalogAdapter extends ArrayAdapter {
    public final Context context;
    public final ArrayList<Catalog> catalogs;
    public final ArrayList<Catalog> allCatalogs = new ArrayList<>();
    public CatalogSelectListener listener;

    public CatalogAdapter(Context context, ArrayList<Catalog> catalogs, CatalogSelectListener listener) {
        super(context, R.layout.list_item_ds_nguoi_than, catalogs);
        this.context = context;
        this.catalogs = catalogs;
        this.listener = listener;
        allCatalogs.addAll(catalogs);
    }

    /**
     * Clears and refills the existing list instead of swapping it, since ArrayAdapter was built on
     * this same object; allCatalogs is then rebuilt from it before the view is told to redraw.
     */
    public final void updateCatalogs(ArrayList<Catalog> updatedCatalogs) {
        catalogs.clear();
        catalogs.addAll(updatedCatalogs);
        allCatalogs.clear();
        allCatalogs.addAll(catalogs);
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

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row is inflated on every call, and convertView is returned unchanged only when the
        // inflater is unavailable.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        Catalog catalog = catalogs.get(position);
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.list_item_danh_muc, parent, false);
            final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.llCatalog);
            TextView textView = view.findViewById(R.id.tvTenDanhMuc);
            final View viewViewById = view.findViewById(R.id.viewDriver);
            textView.setText(catalog.getName());
            // The divider is hidden only on the last row; with 3 rows, position 2 hides it while
            // positions 0 and 1 show it.
            if (position == getCount() - 1) {
                viewViewById.setVisibility(View.GONE);
            } else {
                viewViewById.setVisibility(View.VISIBLE);
            }
            relativeLayout.setOnClickListener(new ActionClickListener(0, this, catalog));
        }
        return view;
    }

    /**
     * Declares no methods; it only marks the listener object, which ActionClickListener casts to
     * AddressPickerFragment.
     */
    public interface CatalogSelectListener {
    }
}
