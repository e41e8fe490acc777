/*
 * Fills list rows with registration history records. getView builds a row from the
 * LichSuDangKyParam at the given position, formats its entry time, picks the content label, text
 * and status color by matching the status string, and attaches a click dispatcher to the change
 * area. getItem and getCount read the same items list that the constructor hands to ArrayAdapter.
 */
package app.history2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichSuDangKyParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.galbemex.DispatchClickListener;

public final class RegistrationAdapter extends ArrayAdapter {

    /**
     * Parses entry times such as ...T08:30:00, which displayDateFormat then shows as 08:30 -
     * dd/MM/yyyy; both formats use the default locale and are reused for every row.
     */
    public final SimpleDateFormat isoDateFormat;
    public final SimpleDateFormat displayDateFormat;
    public Context context;
    public ArrayList<LichSuDangKyParam> items;
    public ItemListener listener;

    public RegistrationAdapter(Context context, ArrayList<LichSuDangKyParam> items, ItemListener listener) {
        super(context, R.layout.list_item_lich_su_dang_ky, items);

        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        displayDateFormat = new SimpleDateFormat("HH:mm - dd/MM/yyyy");

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Indexes the same list given to the constructor, so a position past its end throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LichSuDangKyParam item = items.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {

            convertView = inflater.inflate(R.layout.list_item_lich_su_dang_ky, parent, false);

            TextView txtSTT = convertView.findViewById(R.id.stt);
            TextView txtHinhThucKham = convertView.findViewById(R.id.tvHinhThucKham);
            TextView txtNoiDung = convertView.findViewById(R.id.tvNoiDung);
            TextView txtND = convertView.findViewById(R.id.noiDung);
            TextView txtHoTen = convertView.findViewById(R.id.tvHoTen);
            TextView txtThanhToan = convertView.findViewById(R.id.tvThanhToanQua);
            TextView txtThoiGian = convertView.findViewById(R.id.tvThoiGian);
            TextView txtTrangThai = convertView.findViewById(R.id.tvTrangThai);
            TextView txtBenhVien = convertView.findViewById(R.id.tvBenhVien);
            TextView txtNgayDatHen = convertView.findViewById(R.id.tvNgayDatHen);

            LinearLayout llthaydoi = convertView.findViewById(R.id.llthaydoi);

            // A click on the change area goes to a DispatchClickListener built with code 2, this
            // adapter and this row's item.
            llthaydoi.setOnClickListener(new DispatchClickListener(2, this, item));

            txtSTT.setText("#" + item.getIdDangKy());
            txtHinhThucKham.setText(item.getHinhThucKham());

            // A null name or a null appointment time leaves the text that the inflated layout
            // already had.
            if (item.getHoTen() != null) {
                txtHoTen.setText(item.getHoTen());
            }

            txtThanhToan.setText(item.getTenHinhThucThanhToan());

            if (item.getThoiGianHen() != null) {
                txtNgayDatHen.setText(item.getThoiGianHen());
            }

            if (item.getNgayNhap() != null) {
                try {
                    // parse reads only as much text as the pattern needs; on a ParseException the
                    // stack trace is printed and the time field keeps its layout text.
                    Date date = isoDateFormat.parse(item.getNgayNhap());

                    if (date != null) {
                        txtThoiGian.setText(displayDateFormat.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            int color;

            // getTrangThai must not be null, because equals is called on it. Only exact matches
            // choose a branch; any other status falls to the last branch and gets the confirmed
            // color.
            if (item.getTrangThai().equals("Hủy đăng ký")) {
                // Only this branch also skips an empty reason; the other branches set the content
                // whenever it is non-null.
                if (item.getLyDoHuy() != null && !item.getLyDoHuy().isEmpty()) {
                    txtNoiDung.setText(item.getLyDoHuy());
                }

                txtND.setText("Lý do hủy:");
                color = context.getResources().getColor(R.color.henkham_huy_lich);
            } else if (item.getTrangThai().equals("Chờ xác nhận")) {
                if (item.getNoiDungKham() != null) {
                    txtNoiDung.setText(item.getNoiDungKham());
                }

                txtND.setText("Nội dung:");
                color = context.getResources().getColor(R.color.henkham_cho_xnhan);
            } else if (item.getTrangThai().equals("Quá hạn thanh toán")) {
                if (item.getNoiDungKham() != null) {
                    txtNoiDung.setText(item.getNoiDungKham());
                }

                txtND.setText("Nội dung:");
                color = context.getResources().getColor(R.color.henkham_huy_lich);
            } else {
                if (item.getNoiDungKham() != null) {
                    txtNoiDung.setText(item.getNoiDungKham());
                }

                txtND.setText("Nội dung:");
                color = context.getResources().getColor(R.color.henkham_da_xnhan);
            }

            txtTrangThai.setTextColor(color);
            txtTrangThai.setText(item.getTrangThai());
            txtBenhVien.setText(item.getTenBenhVien());
        }

        return convertView;
    }

    /**
     * Empty marker type; the fragment implements it so it can pass itself as the listener.
     */
    public interface ItemListener {
    }
}
