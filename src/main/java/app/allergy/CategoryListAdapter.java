/*
 * Turns a list of plain strings into tappable category rows and keeps a second copy of the
 * starting items, so a filter can rebuild the visible list. The visible list is the caller's own
 * list. originalItems is the adapter's private snapshot, refreshed by whoever replaces the source
 * set.
 */
package app.allergy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.ArrayList;

import app.reminder.ClickHandler;

public final class CategoryListAdapter extends ArrayAdapter {
	public final Context context;
	public final ArrayList<String> items;
	/**
	 * Filled once from the constructor's list; later edits to items don't touch it, which lets a
	 * search restore the full set.
	 */
	public final ArrayList<String> originalItems = new ArrayList<>();

	public OnCategoryClickListener listener;

	public CategoryListAdapter(Context context, ArrayList<String> objects, OnCategoryClickListener listener) {
		super(context, R.layout.list_item_ds_nguoi_than, objects);
		this.context = context;
		this.items = objects;
		this.listener = listener;
		originalItems.addAll(objects);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = (String) getItem(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (inflater != null) {
			convertView = inflater.inflate(R.layout.list_item_danh_muc, parent, false);

			final RelativeLayout llDanhMuc = convertView.findViewById(R.id.llCatalog);
			TextView tvDanhMuc = convertView.findViewById(R.id.tvTenDanhMuc);
			View viewDriver = convertView.findViewById(R.id.viewDriver);

			tvDanhMuc.setText(item);

			// Hides the divider only below the last row; with two items, position 1 equals
			// getCount() - 1, so its divider is GONE.
			if (position == getCount() - 1) {
				viewDriver.setVisibility(View.GONE);
			} else {
				viewDriver.setVisibility(View.VISIBLE);
			}

			llDanhMuc.setOnClickListener(new ClickHandler(5, this, item));
		}

		return convertView;
	}

	public interface OnCategoryClickListener {
	}
}
