/*
 * Read-only list adapter that turns each vaccination record into one row. The row shows vaccine
 * name, joined antigen names, dose number, facility type label, injection date, place and
 * post-injection reaction. Every getView call inflates a fresh row rather than reusing
 * convertView. Rows are disabled, so they cannot be selected.
 */
package app.patient.antigen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LoaiCoSoTiemChungEnum;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinTiemChung;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.FormatUtils;

public final class VaccinationAdapter extends BaseAdapter {
    public Context context;
    public List<ThongTinTiemChung> items;

    public VaccinationAdapter(Context context, ArrayList<ThongTinTiemChung> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows from it.
        if (items != null) return items.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from List.get.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so taps and selection on rows have no effect.
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, the passed convertView, possibly null, is returned unchanged and no
        // data is bound.
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.item_vaccin, parent, false);
            ThongTinTiemChung data = items.get(position);
            final TextView tvTenVacXin = (TextView) rootView.findViewById(R.id.tvTenVacxin);
            final TextView tvKhangNguyen = (TextView) rootView.findViewById(R.id.tvKhangNguyen);
            final TextView tvSoThuTuMuiTiem = (TextView) rootView.findViewById(R.id.tvSttMui);
            final TextView tvLoaiHinh = (TextView) rootView.findViewById(R.id.tvLoaiHinh);
            final TextView tvNgayTiem = (TextView) rootView.findViewById(R.id.tvNgayTiem);
            final TextView tvNoiTiem = (TextView) rootView.findViewById(R.id.tvNoiTiem);
            final TextView tvPhanUngSauTiem = (TextView) rootView.findViewById(R.id.tvPhanUngSauTiem);

            tvTenVacXin.setText(data.getTenVacXin());
            String tenKhangNguyen = "";
            // Joins antigen names with a comma and space and adds none after the last: names A, B,
            // C give "A, B, C", and an empty list leaves the field blank.
            for(int i = 0; i < data.getKhangNguyenList().size(); i++) {
                tenKhangNguyen += data.getKhangNguyenList().get(i).getTen();
                if(i != data.getKhangNguyenList().size() - 1) tenKhangNguyen += ", ";
            }
            tvKhangNguyen.setText(tenKhangNguyen);
            // The dose number must not be null, because toString is called on it directly.
            tvSoThuTuMuiTiem.setText(data.getSoThuTuMuiTiem().toString());

            // Maps the numeric facility type to its enum label; a null or unmatched value leaves
            // the text the layout gave the view.
            if(data.getLoaiCoSoTiem() != null && data.getLoaiCoSoTiem() == LoaiCoSoTiemChungEnum.MORONG.getValue()) tvLoaiHinh.setText(LoaiCoSoTiemChungEnum.MORONG.getLabel());
            else if(data.getLoaiCoSoTiem() != null && data.getLoaiCoSoTiem() == LoaiCoSoTiemChungEnum.DICHVU.getValue()) tvLoaiHinh.setText(LoaiCoSoTiemChungEnum.DICHVU.getLabel());
            else if(data.getLoaiCoSoTiem() != null && data.getLoaiCoSoTiem() == LoaiCoSoTiemChungEnum.BENHVIEN.getValue()) tvLoaiHinh.setText(LoaiCoSoTiemChungEnum.BENHVIEN.getLabel());
            else if(data.getLoaiCoSoTiem() != null && data.getLoaiCoSoTiem() == LoaiCoSoTiemChungEnum.KHAC.getValue()) tvLoaiHinh.setText(LoaiCoSoTiemChungEnum.KHAC.getLabel());
            else if(data.getLoaiCoSoTiem() != null && data.getLoaiCoSoTiem() == LoaiCoSoTiemChungEnum.KHONGRO.getValue()) tvLoaiHinh.setText(LoaiCoSoTiemChungEnum.KHONGRO.getLabel());

            // Drops the time part: a value in the pattern dd/MM/yyyy hh:mm:ss is shown as
            // dd/MM/yyyy.
            tvNgayTiem.setText(FormatUtils.convertDateFormat("dd/MM/yyyy hh:mm:ss", "dd/MM/yyyy", data.getNgayChungNgua()));
            tvNoiTiem.setText(data.getNoiTiem());
            tvPhanUngSauTiem.setText(data.getTenPhanUngSauTiem());
        }
        return rootView;
    }
}
