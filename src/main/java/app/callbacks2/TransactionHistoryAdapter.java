/*
 * Turns a list of LichSuGiaoDichParam items into list rows. getCount and getItem read the same
 * list that was passed to ArrayAdapter. getView inflates a fresh row for each call and fills eight
 * text views from the item's getters, formatting the amount and the payment time through
 * FormatUtils.
 */
package app.callbacks2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichSuGiaoDichParam;

import java.util.ArrayList;

import app.dialog2.FormatUtils;

public final class TransactionHistoryAdapter extends ArrayAdapter {

    public Context context;
    public ArrayList<LichSuGiaoDichParam> items;

    public TransactionHistoryAdapter(Context context, ArrayList<LichSuGiaoDichParam> items) {
        super(context, R.layout.list_item_lich_su_giao_dich, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids change whenever items shift.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        LichSuGiaoDichParam currentItem = items.get(position);

        // If no inflater is available, the passed-in view is returned as given, without being
        // filled.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Always inflates a new row and ignores any recycled view.
            view = inflater.inflate(R.layout.list_item_lich_su_giao_dich, parent, false);

            TextView tvStt = view.findViewById(R.id.stt);
            TextView tvXacNhan = view.findViewById(R.id.tvXacNhan);
            TextView tvNoiDung = view.findViewById(R.id.tvNoiDung);
            TextView tvMaThanhToan = view.findViewById(R.id.tvMaThanhToan);
            TextView tvSoTien = view.findViewById(R.id.tvSoTien);
            TextView tvThanhToanQua = view.findViewById(R.id.tvThanhToanQua);
            TextView tvThoiGian = view.findViewById(R.id.tvThoiGian);
            TextView tvTrangThai = view.findViewById(R.id.tvTrangThai);

            tvStt.setText("#" + currentItem.getIdDangKy());
            tvXacNhan.setText(currentItem.getTenHinhThucKham());
            // The label is bold through HTML. This two-argument fromHtml needs API 24.
            tvNoiDung.setText(Html.fromHtml("<b>Nội dung thanh toán:  </b>" + currentItem.getNoiDung(), Html.FROM_HTML_MODE_LEGACY));
            tvMaThanhToan.setText(currentItem.getMaThanhToan());
            // When the amount or date is null, that field keeps the text from the layout.
            if (currentItem.getTongTienCuoiCung() != null) {
                tvSoTien.setText(FormatUtils.formatMoneyFromInt(currentItem.getTongTienCuoiCung()) + " đồng");
            }
            tvThanhToanQua.setText(currentItem.getTenHinhThucThanhToan());
            if (currentItem.getNgayThanhToan() != null) {
                // Parses the same timestamp twice and shows the time as HH:mm, then " - ", then
                // the date as dd/MM/yyyy.
                tvThoiGian.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                        "HH:mm", currentItem.getNgayThanhToan()) + " - " +
                        FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                                "dd/MM/yyyy", currentItem.getNgayThanhToan()));
            }
            tvTrangThai.setText(currentItem.getTrangThai());
        }

        return view;
    }
}
