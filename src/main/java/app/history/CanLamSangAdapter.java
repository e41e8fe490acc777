/*
 * Feeds a list view with lab result rows, inflating a new row view for every position. Position 0
 * is a fixed header carrying column captions, and each later position shows one DanhSachCls
 * record. Data rows alternate between two layouts. All rows are disabled, and null text fields are
 * shown as blank.
 */
package app.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DanhSachCls;

import java.util.ArrayList;
import java.util.List;

public final class CanLamSangAdapter extends BaseAdapter {

    /**
     * Position 0 of this list is fetched but never displayed, because the header row takes its
     * slot, so data records start at index 1.
     */
    public List<DanhSachCls> items;
    public Context context;

    public CanLamSangAdapter(Context context, ArrayList<DanhSachCls> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list view shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // A new view is inflated on every call and the recycled view is ignored, since the
            // layout depends on position. Position 0 gets the title layout, odd positions white
            // and even positions grey. For example, position 3 gives 3 % 2 == 1, so white, and
            // position 4 gives grey.
            view = layoutInflater.inflate(i == 0 ? R.layout.item_ket_qua_can_lam_sang_title : i % 2 == 1 ? R.layout.item_ket_qua_can_lam_sang_white : R.layout.item_ket_qua_can_lam_sang_grey, viewGroup, false);
            TextView tvChiSo = (TextView) view.findViewById(R.id.tvChiSo);
            TextView tvGiaTri = (TextView) view.findViewById(R.id.tvGiaTri);
            TextView tvMoTa = (TextView) view.findViewById(R.id.tvMoTa);
            TextView tvKetLuan = (TextView) view.findViewById(R.id.tvKetLuan);
            // Read before the header check, so even the header row needs an element at index 0. An
            // empty list never reaches here, because getCount is then 0.
            DanhSachCls danhSachCls = items.get(i);
            if (i == 0) {
                tvChiSo.setText("Tên chỉ số");
                tvGiaTri.setText("Giá trị");
                tvMoTa.setText("Mô tả");
                tvKetLuan.setText("Kết luận");
            } else {
            	String tenChiso = danhSachCls.getTenChiso();
                // Each missing field is replaced by an empty string, so its cell shows blank.
                if (tenChiso == null) { tenChiso = ""; }
                tvChiSo.setText(tenChiso);
            	String ketQua = danhSachCls.getKetQua();
                if (ketQua == null) { ketQua = ""; }
                String ketLuan = danhSachCls.getKetLuan();
                if (ketLuan == null) { ketLuan = ""; }
                tvKetLuan.setText(ketLuan);
                String moTa = danhSachCls.getMoTa();
                if (moTa == null) { moTa = ""; }
                tvMoTa.setText(moTa);
                tvGiaTri.setText(ketQua);
            }
        }
        return view;
    }

    @Override
    public boolean isEnabled(int i) {
        // Every row is disabled, so the list ignores taps and shows no selection highlight.
        return false;
    }
}
