/*
 * Binds a list of LichHenKham appointments to list rows. Each row shows the patient, hospital,
 * date, time, doctor, room, note and a Code 128 barcode. The status id and whether the visit is
 * offline choose the status colour and which action buttons appear. The adapter keeps its own copy
 * of the list, which getCount, getItem and getView read and which AppointmentListUpdater replaces.
 * Each bind gives the cancel, adjust and payment buttons new listeners that carry this adapter and
 * the row's appointment, and those listeners reach the screen through the listener field.
 */
package app.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import app.chat.ItemClickListener;
import app.dialog2.BarcodeUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class AppointmentListAdapter extends ArrayAdapter {
    public final Context context;
    /**
     * The adapter's own copy. The list given to the ArrayAdapter superclass is not changed when
     * this field is replaced, which is why getCount and getItem are overridden to read this one.
     */
    public ArrayList<LichHenKham> appointments;
    /**
     * May be null; the click listeners created in getView check it and then do nothing. When set,
     * those listeners cast it to AppointmentListFragment.
     */
    public AdapterCallback listener;

    public AppointmentListAdapter(Context context, ArrayList<LichHenKham> appointments, AdapterCallback listener) {
        super(context, R.layout.listview_lichhen_kham_item, appointments);
        this.context = context;
        // Because of the copy, later changes to the caller's list do not show until this field is
        // replaced.
        this.appointments = new ArrayList<>(appointments);
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // Counts the copy, so the row count follows AppointmentListUpdater rather than the
        // superclass's list.
        return this.appointments.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.appointments.get(position);
    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the previous appointment's texts and visibilities, so every
        // branch below sets each affected view explicitly.
        View listItemView = convertView;
        if (listItemView == null) {
            // Inflating with a null parent means the root layout params from the list are not
            // applied.
            LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            listItemView = inflater.inflate(R.layout.listview_lichhen_kham_item, null);
        }

        LichHenKham currentAppointment = this.appointments.get(position);
        TextView tvTenBenhNhan = listItemView.findViewById(R.id.tvTenBenhNhan);
        TextView tvTenBenhVien = listItemView.findViewById(R.id.tvTenBenhVien);
        TextView tvMaBenhNhan = listItemView.findViewById(R.id.tvMaBenhNhan);
        TextView tvNoiDung = listItemView.findViewById(R.id.noiDung);
        TextView tvXacNhan = listItemView.findViewById(R.id.tvXacNhan);
        TextView tvNgayKham = listItemView.findViewById(R.id.tvNgayKham);
        TextView tvGioKham = listItemView.findViewById(R.id.tvGioKham);
        TextView tvLoaikham = listItemView.findViewById(R.id.tvLoaikham);
        TextView tvGhiChu = listItemView.findViewById(R.id.tvGhiChu);
        TextView tvBacSi = listItemView.findViewById(R.id.tvBacSi);
        TextView tvPhongKham = listItemView.findViewById(R.id.tvPhongKham);
        TextView tvstt = listItemView.findViewById(R.id.tvstt);
        Button btnHuyLich = listItemView.findViewById(R.id.btnHuyLich);
        Button btnDieuChinh = listItemView.findViewById(R.id.btnDieuChinh);
        Button btnThanhToan = listItemView.findViewById(R.id.btnThanhToan);
        LinearLayout layoutXacNhan = listItemView.findViewById(R.id.layoutXacNhan);
        LinearLayout llKhamOnline = listItemView.findViewById(R.id.llKhamOnline);
        LinearLayout llKhamTaiCSYT = listItemView.findViewById(R.id.llKhamTaiCSYT);
        LinearLayout llghichu = listItemView.findViewById(R.id.llghichu);
        LinearLayout llLoaiKham = listItemView.findViewById(R.id.llLoaiKham);
        LinearLayout llBacSi = listItemView.findViewById(R.id.llBacSi);
        LinearLayout llPhongKham = listItemView.findViewById(R.id.llPhongKham);
        LinearLayout llStt = listItemView.findViewById(R.id.llStt);
        LinearLayout llmaLuotKhamBarcode = listItemView.findViewById(R.id.llmaLuotKhamBarcode);
        ImageView imgBarcode = listItemView.findViewById(R.id.imgBarcode);
        TextView tvBarcodeData = listItemView.findViewById(R.id.tvBarcodeData);
        TextView txtMaLuotKham = listItemView.findViewById(R.id.txtMaLuotKham);

        tvTenBenhNhan.setText(currentAppointment.getHO_TEN());
        tvTenBenhVien.setText(currentAppointment.getTEN_BENHVIEN());
        tvMaBenhNhan.setText(currentAppointment.getMA_BENHNHAN());
        tvNgayKham.setText(currentAppointment.getNgayKham());
        tvXacNhan.setText(currentAppointment.getTRANG_THAI());
        // A null visit type becomes an empty string, so a recycled row does not keep the old text.
        tvLoaikham.setText(currentAppointment.getYEU_CAUKHAM() == null ? "" : currentAppointment.getYEU_CAUKHAM());
        // A non-null STT is shown through String.valueOf, and a null one clears the field.
        if (currentAppointment.getSTT() != null) {
            tvstt.setText(String.valueOf(currentAppointment.getSTT()));
        } else {
            tvstt.setText("");
        }
        // The doctor and room rows appear only for a non-null, non-empty value; otherwise the
        // whole row is hidden.
        if (currentAppointment.getBAC_SY() != null && !currentAppointment.getBAC_SY().isEmpty()) {
            llBacSi.setVisibility(View.VISIBLE);
            tvBacSi.setText(currentAppointment.getBAC_SY());
        } else {
            llBacSi.setVisibility(View.GONE);
        }
        if (currentAppointment.getPHONG_KHAM() != null && !currentAppointment.getPHONG_KHAM().isEmpty()) {
            llPhongKham.setVisibility(View.VISIBLE);
            tvPhongKham.setText(currentAppointment.getPHONG_KHAM());
        } else {
            llPhongKham.setVisibility(View.GONE);
        }
        // Any non-null note is shown, including an empty one, with every round bracket removed,
        // e.g. "(abc)" becomes "abc".
        if (currentAppointment.getGHI_CHU() != null) {
            tvGhiChu.setText(currentAppointment.getGHI_CHU().replaceAll("[()]", ""));
            llghichu.setVisibility(View.VISIBLE);
        } else {
            llghichu.setVisibility(View.GONE);
        }
        // The time text is built with the AM and PM labels taken from string resources.
        tvGioKham.setText(currentAppointment.getGioKham(this.context.getResources().getString(R.string.time_am), this.context.getResources().getString(R.string.time_pm)));
        String maLuotKham = currentAppointment.getHIS_IDKHAM();
        // The barcode block appears only for offline visits with a non-empty visit id;
        // TextUtils.isEmpty treats null and "" alike.
        if (!currentAppointment.isKhamOffline() || TextUtils.isEmpty(maLuotKham)) {
            llmaLuotKhamBarcode.setVisibility(View.GONE);
            txtMaLuotKham.setVisibility(View.GONE);
        } else {
            llmaLuotKhamBarcode.setVisibility(View.VISIBLE);
            txtMaLuotKham.setVisibility(View.VISIBLE);
            // The bitmap is rebuilt from the visit id on every bind, and the raw id is printed
            // beside it.
            imgBarcode.setImageBitmap(BarcodeUtils.createCode128Bitmap(maLuotKham));
            tvBarcodeData.setText(maLuotKham);
        }

        // Status colour, background and visible buttons depend on the appointment status id.
        switch (currentAppointment.getID_TRANG_THAI()) {
            // The status id is compared as a String and must not be null, since a switch on a null
            // String throws NullPointerException. Case order does not matter here: "6" is still
            // matched even though it comes after default. Statuses -1 and 7 use the cancelled
            // colour and background, hide all three buttons, and label the content as the cancel
            // reason.
            case "-1":
            case "7":
                tvXacNhan.setTextColor(this.context.getResources().getColor(R.color.henkham_huy_lich));
                layoutXacNhan.setBackgroundResource(R.drawable.henkham_huy_lich_bg);
                tvNgayKham.setVisibility(View.VISIBLE);
                tvGioKham.setVisibility(View.VISIBLE);
                btnDieuChinh.setVisibility(View.GONE);
                btnThanhToan.setVisibility(View.GONE);
                btnHuyLich.setVisibility(View.GONE);
                tvNoiDung.setText(R.string.lydo_huy);
                break;
            // Statuses 8, 3 and 4 show only the cancel button. 8 and 3 are identical, and 4
            // differs only in using the confirmed colour and background.
            case "8":
                tvXacNhan.setTextColor(this.context.getResources().getColor(R.color.henkham_cho_thanhtoan));
                layoutXacNhan.setBackgroundResource(R.drawable.henkham_cho_xnhan_bg);
                tvNgayKham.setVisibility(View.VISIBLE);
                tvGioKham.setVisibility(View.VISIBLE);
                btnDieuChinh.setVisibility(View.GONE);
                btnThanhToan.setVisibility(View.GONE);
                btnHuyLich.setVisibility(View.VISIBLE);
                tvNoiDung.setText(R.string.ghi_chu_dots);
                break;
            case "3":
                tvXacNhan.setTextColor(this.context.getResources().getColor(R.color.henkham_cho_thanhtoan));
                layoutXacNhan.setBackgroundResource(R.drawable.henkham_cho_xnhan_bg);
                tvNgayKham.setVisibility(View.VISIBLE);
                tvGioKham.setVisibility(View.VISIBLE);
                btnDieuChinh.setVisibility(View.GONE);
                btnThanhToan.setVisibility(View.GONE);
                btnHuyLich.setVisibility(View.VISIBLE);
                tvNoiDung.setText(R.string.ghi_chu_dots);
                break;
            case "4":
                tvXacNhan.setTextColor(this.context.getResources().getColor(R.color.henkham_da_xnhan));
                layoutXacNhan.setBackgroundResource(R.drawable.henkham_da_xnhan_bg);
                tvNgayKham.setVisibility(View.VISIBLE);
                tvGioKham.setVisibility(View.VISIBLE);
                btnDieuChinh.setVisibility(View.GONE);
                btnThanhToan.setVisibility(View.GONE);
                btnHuyLich.setVisibility(View.VISIBLE);
                tvNoiDung.setText(R.string.ghi_chu_dots);
                break;
            // Any status not listed hides the date, the time and all three buttons.
            default:
                tvXacNhan.setTextColor(this.context.getResources().getColor(R.color.henkham_cho_xnhan));
                layoutXacNhan.setBackgroundResource(R.drawable.henkham_cho_xnhan_bg);
                tvNgayKham.setVisibility(View.GONE);
                tvGioKham.setVisibility(View.GONE);
                btnDieuChinh.setVisibility(View.GONE);
                btnThanhToan.setVisibility(View.GONE);
                btnHuyLich.setVisibility(View.GONE);
                tvNoiDung.setText(R.string.ghi_chu_dots);
                break;
            // 6 is the only status that shows the payment button. Offline visits also get the
            // cancel button, while online ones get the restyled adjust button instead.
            case "6":
                tvXacNhan.setTextColor(this.context.getResources().getColor(R.color.henkham_cho_thanhtoan));
                layoutXacNhan.setBackgroundResource(R.drawable.henkham_cho_xnhan_bg);
                tvNgayKham.setVisibility(View.VISIBLE);
                tvGioKham.setVisibility(View.VISIBLE);
                if (currentAppointment.isKhamOffline()) {
                    btnDieuChinh.setVisibility(View.GONE);
                    btnHuyLich.setVisibility(View.VISIBLE);
                } else {
                    btnDieuChinh.setVisibility(View.VISIBLE);
                    btnDieuChinh.setBackgroundResource(R.drawable.henkham_huylich_bg);
                    btnDieuChinh.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
                    btnHuyLich.setVisibility(View.GONE);
                }
                btnThanhToan.setVisibility(View.VISIBLE);
                tvNoiDung.setText(R.string.ghi_chu_dots);
                break;
        }

        // Runs after the switch and overrides it: offline visits always hide the adjust button, so
        // that button is only ever visible on online rows with status 6. Offline rows show the
        // queue number and hide the visit type; online rows do the reverse.
        if (currentAppointment.isKhamOffline()) {
            llKhamTaiCSYT.setVisibility(View.VISIBLE);
            llKhamOnline.setVisibility(View.GONE);
            btnDieuChinh.setVisibility(View.GONE);
            llLoaiKham.setVisibility(View.GONE);
            llStt.setVisibility(View.VISIBLE);
        } else {
            llKhamTaiCSYT.setVisibility(View.GONE);
            llKhamOnline.setVisibility(View.VISIBLE);
            llLoaiKham.setVisibility(View.VISIBLE);
            llStt.setVisibility(View.GONE);
        }

        // New listeners are attached on every bind, so a recycled row never acts on the
        // appointment it showed before.
        btnHuyLich.setOnClickListener(new ActionClickListener(this, currentAppointment, position));
        btnDieuChinh.setOnClickListener(new ItemClickListener(position, 1, this, currentAppointment));
        btnThanhToan.setOnClickListener(new PaymentClickListener(this, currentAppointment, position, 0));
        return listItemView;
    }

    public interface AdapterCallback {}
}
