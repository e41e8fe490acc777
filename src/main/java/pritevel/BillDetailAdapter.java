/*
 * Turns each bill line item into a row of the chi_tiet_vien_phi layout showing the charge name,
 * quantity, unit price, line total and patient share. The list given to the constructor is kept as
 * items and also handed to ArrayAdapter, so BillDetailBaseFragment refills it in place with clear
 * and addAll and then calls notifyDataSetChanged. Money values go through
 * FormatUtils.formatMoneyFromString, get a " VNĐ" suffix and have every comma turned into a dot.
 */
package pritevel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietVienPhiParam;

import java.util.ArrayList;

import app.dialog2.FormatUtils;

/**
 * Adapter render một dòng chi tiết viện phí (tên khoản chi trả, số lượng,
 * đơn giá, thành tiền, BN chi trả).
 */
public final class BillDetailAdapter extends ArrayAdapter {

    /**
     * Same list object as the constructor argument; getCount and getItem read it directly, so
     * in-place changes show up after notifyDataSetChanged.
     */
    public ArrayList<ChiTietVienPhiParam> items;
    public Context context;

    /** @param details danh sách dòng chi tiết, nguồn dữ liệu chia sẻ của adapter */
    public BillDetailAdapter(Context context, ArrayList<ChiTietVienPhiParam> details) {
        super(context, R.layout.chi_tiet_vien_phi, details);
        this.context = context;
        this.items = details;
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
        View v = convertView;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ChiTietVienPhiParam item = items.get(position);

        if (vi != null) {
            // A fresh row is inflated on each call; when no inflater is available the method
            // returns convertView unchanged.
            v = vi.inflate(R.layout.chi_tiet_vien_phi, parent, false);
            TextView tvKhoanChiTra = (TextView) v.findViewById(R.id.tvKhoanChiTra);
            TextView tvSoLuong = (TextView) v.findViewById(R.id.tvSoLuong);
            TextView tvDonGia = (TextView) v.findViewById(R.id.tvDonGia);
            TextView tvThanhTien = (TextView) v.findViewById(R.id.tvThanhTien);
            TextView tvTra = (TextView) v.findViewById(R.id.tvTra);

            // Null fields are skipped, which leaves the layout's default text in that view.
            if (item.getTenchiphi() != null) {
                tvKhoanChiTra.setText(item.getTenchiphi());
            }
            if (item.getSoluong() != null) {
                tvSoLuong.setText(item.getSoluong().toString());
            }
            if (item.getDongia() != null) {
                // The null check above keeps String.valueOf from producing "null"; if the
                // formatter returned "1,250,000", the view would show "1.250.000 VNĐ".
                tvDonGia.setText((FormatUtils.formatMoneyFromString(String.valueOf(item.getDongia())) + " VNĐ").replaceAll(",", "."));
            }
            if (item.getThanhtien() != null) {
                tvThanhTien.setText((FormatUtils.formatMoneyFromString(String.valueOf(item.getThanhtien())) + " VNĐ").replaceAll(",", "."));
            }
            if (item.getBntra() != null) {
                tvTra.setText((FormatUtils.formatMoneyFromString(String.valueOf(item.getBntra())) + " VNĐ").replaceAll(",", "."));
            }
        }
        return v;
    }
}
