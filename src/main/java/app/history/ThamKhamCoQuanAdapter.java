/*
 * Feeds a list view with one disabled row per ThamKhamCoQuan record, inflating
 * item_qua_trinh_benh_ly afresh for each position. Four text fields are copied unchanged, and the
 * record time is reformatted through FormatUtils. A null list yields zero rows.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThamKhamCoQuan;

import java.util.List;

import app.dialog2.FormatUtils;

public final class ThamKhamCoQuanAdapter extends BaseAdapter {

	public Context context;
	/**
	 * May be null, in which case getCount returns 0 and getItem returns null.
	 */
	public List<ThamKhamCoQuan> items;

	public ThamKhamCoQuanAdapter(Context context, List<ThamKhamCoQuan> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (items != null) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			// The recycled convertView is ignored, so every call pays for a fresh inflation.
			convertView = inflater.inflate(R.layout.item_qua_trinh_benh_ly, parent, false);
			ThamKhamCoQuan obj = items.get(position);

			TextView tv_tentrieuchung = (TextView) convertView.findViewById(R.id.tvTenTrieuChung);
			TextView tv_tinhtrang = (TextView) convertView.findViewById(R.id.tvTinhTrang);
			TextView tv_mucdo = (TextView) convertView.findViewById(R.id.tvMucDo);
			TextView tv_coquan = (TextView) convertView.findViewById(R.id.tvCoQuan);
			TextView tv_thoigianghinhan = (TextView) convertView.findViewById(R.id.tvThoiGianGhiNhan);

			tv_tentrieuchung.setText(obj.getTenTrieuChung());
			tv_tinhtrang.setText(obj.getTenTinhTrang());
			tv_mucdo.setText(obj.getMucDo());
			tv_coquan.setText(obj.getTenCoQuan());
			// The stored timestamp is read as date then time and shown with the time of day first.
			tv_thoigianghinhan.setText(FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "HH:mm:ss dd/MM/yyyy", obj.getTgGhiNhan()));
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows cannot be tapped or selected.
		return false;
	}
}
