/*
 * Renders each DiUng entry as a list row: the allergen name, its content text and a status label
 * whose text and colour follow the entry's getKhangDinh value. The adapter reads the caller's list
 * directly, so changes the caller makes show up after notifyDataSetChanged. Tapping the row or the
 * detail icon passes the adapter and the row's item to a click listener built with its own numeric
 * code.
 */
package app.allergy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;

import java.util.ArrayList;

import app.dialog.PatientActionClickListener;
import app.galbemex.DispatchClickListener;

public final class AllergyListAdapter extends ArrayAdapter {
	public Context context;
	public ArrayList<DiUng> items;
	public OnAllergyItemListener listener;

	public AllergyListAdapter(Context context, ArrayList<DiUng> objects, OnAllergyItemListener listener) {
		super(context, R.layout.list_item_tien_su_di_ung, objects);
		this.context = context;
		// Stored by reference, not copied; getCount and getItem read this same list.
		this.items = objects;
		this.listener = listener;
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
		DiUng item = (DiUng) getItem(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (inflater != null) {
			// A new row is inflated on every call, replacing convertView; when the inflater
			// service is unavailable, the incoming convertView is returned as given, which may be
			// null.
			convertView = inflater.inflate(R.layout.list_item_tien_su_di_ung, parent, false);

			final LinearLayout llDiUng = convertView.findViewById(R.id.llDiUng);
			TextView tvTenDiUng = convertView.findViewById(R.id.tvTenDiUng);
			TextView tvTrangThai = convertView.findViewById(R.id.tvTrangThai);
			TextView tvNoiDung = convertView.findViewById(R.id.tvNoiDung);
			ImageView ivThongTinChiTiet = convertView.findViewById(R.id.ivThongTinChiTiet);

			tvTenDiUng.setText(item.getChatGayDiUng());
			tvNoiDung.setText(" " + item.getNoiDung());
			// Only the two BinaryOption values set the status; any other getKhangDinh value leaves
			// the layout's default text and colour.
			if (Constants.BinaryOption.off.intValue() == item.getKhangDinh()) {
				tvTrangThai.setText(R.string.hint_trang_thai_nghi_ngo);
				tvTrangThai.setTextColor(ContextCompat.getColor(context, R.color.trang_thai_nghi_ngo));
			} else if (Constants.BinaryOption.on.intValue() == item.getKhangDinh()) {
				tvTrangThai.setText(R.string.hint_trang_thai_chac_chan);
				tvTrangThai.setTextColor(ContextCompat.getColor(context, R.color.red));
			}

			llDiUng.setOnClickListener(new DispatchClickListener(7, this, item));
			ivThongTinChiTiet.setOnClickListener(new PatientActionClickListener(8, this, item));
		}

		return convertView;
	}

	public interface OnAllergyItemListener {
	}
}
