/*
 * Feeds a list view with one row per DichVuKyThuat record, inflating a new row on each getView
 * call. Most fields are copied straight into the row's text views. The PhuongphapVocam value is
 * mapped to the label of the matching PhuongPhapVoCamEnum constant. The execution time is
 * reformatted through FormatUtils. A null list yields zero rows, and every row is disabled so taps
 * do nothing.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DichVuKyThuat;
import com.briveren.it3.ralvaza.data.model.patient.PhuongPhapVoCamEnum;

import java.util.List;

import app.dialog2.FormatUtils;

public final class KyThuatAdapter extends BaseAdapter {

	public Context context;
	/**
	 * May be null, in which case getCount reports zero rows and getItem returns null.
	 */
	public List<DichVuKyThuat> items;

	public KyThuatAdapter(Context context, List<DichVuKyThuat> items) {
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
			// A fresh row is inflated every call and the recycled convertView is dropped. If no
			// inflater is available, the incoming convertView is returned as is.
			convertView = inflater.inflate(R.layout.item_phuong_phap_dieu_tri, parent, false);
			DichVuKyThuat obj = items.get(position);

			TextView tv_phauthuat = (TextView) convertView.findViewById(R.id.tvPhauThuat);
			TextView tv_coquan = (TextView) convertView.findViewById(R.id.tvCoQuan);
			TextView tv_pp_vocam = (TextView) convertView.findViewById(R.id.tvPhuongPhapVoCam);
			TextView tv_dmkt = (TextView) convertView.findViewById(R.id.tvDMKT);
			TextView tv_maicd9 = (TextView) convertView.findViewById(R.id.tvMaICD9);
			TextView tv_thoigianthuchien = (TextView) convertView.findViewById(R.id.tvThoiGianThucHien);

			tv_phauthuat.setText(obj.getTenLoaiPttt());
			tv_coquan.setText(obj.getTenNhom());
			// The value is compared against four enum constants in turn. When it is null or
			// matches none of them, setText is never called, so the row keeps whatever text its
			// layout defines.
			if ((obj.getPhuongphapVocam() != null)&&(obj.getPhuongphapVocam().intValue() == PhuongPhapVoCamEnum.KHONGSUDUNG.getValue())) {
				tv_pp_vocam.setText(PhuongPhapVoCamEnum.KHONGSUDUNG.getLabel());
			} else if ((obj.getPhuongphapVocam() != null)&&(obj.getPhuongphapVocam().intValue() == PhuongPhapVoCamEnum.GAYME.getValue())) {
				tv_pp_vocam.setText(PhuongPhapVoCamEnum.GAYME.getLabel());
			} else if ((obj.getPhuongphapVocam() != null)&&(obj.getPhuongphapVocam().intValue() == PhuongPhapVoCamEnum.GAYTE.getValue())) {
				tv_pp_vocam.setText(PhuongPhapVoCamEnum.GAYTE.getLabel());
			} else if ((obj.getPhuongphapVocam() != null)&&(obj.getPhuongphapVocam().intValue() == PhuongPhapVoCamEnum.GAYMEVAGAYTE.getValue())) {
				tv_pp_vocam.setText(PhuongPhapVoCamEnum.GAYMEVAGAYTE.getLabel());
			}
			tv_dmkt.setText(obj.getMaLoaiPttt());
			tv_maicd9.setText(obj.getMaIcd9cm());
			// The first pattern describes the stored date-first timestamp, and the second puts the
			// time of day before the date for display.
			tv_thoigianthuchien.setText(FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "HH:mm:ss dd/MM/yyyy", obj.getThoiGianThucHien()));
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows are display-only, so the list neither selects nor reacts to taps.
		return false;
	}
}
