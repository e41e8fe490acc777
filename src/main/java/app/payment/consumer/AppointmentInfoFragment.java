/*
 * Shows a summary of one booked examination and decides where the user goes next. The fields hold
 * the views and up to five request objects, which WaitingConfirmFragment fills before onViewReady
 * runs. onViewReady picks the first non-null request kind and copies its date, patient, hospital,
 * clinic and request text into the views. Back navigation and the button label both depend on
 * whether dangKyKhamNgayParam is set.
 */
package app.payment.consumer;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity.BackPressedListener;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

public class AppointmentInfoFragment extends BaseFragment implements BackPressedListener {
    public TextView tvNgayDatLich;
    public TextView tvHoTen;
    public TextView tvBenhVien;
    public TextView tvYeuCauKham;
    public TextView tvPhongKham;
    public Button btnQuayVeHome;
    /**
     * onViewReady checks these in a fixed order: ngay, then benh, then tai kham, then offline. The
     * tai kham kind needs both datLichTaiKhamParam and lichTaiKhamParam, and only the first match
     * is shown.
     */
    public DangKyKhamNgayParam dangKyKhamNgayParam;
    public DangKyKhamBenhParam dangKyKhamBenhParam;
    public DangKyKhamOfflineParam dangKyKhamOfflineParam;
    public DatLichTaiKhamParam datLichTaiKhamParam;
    public LichTaiKhamParam lichTaiKhamParam;

    /**
     * A non-null dangKyKhamNgayParam sends the user to DangNhapActivity_ with the task cleared, so
     * the screens beneath are discarded. Every other case opens MainActivity_ on top of the
     * current task. The request code is negative, so Android delivers no result back.
     */
    @Override
    public final void onBackPressed() {
        if (dangKyKhamNgayParam != null) {
            Intent intent = new Intent(getActivity(), DangNhapActivity_.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            startActivityForResult(intent, -1);
        } else {
            startActivityForResult(new Intent(getActivity(), MainActivity_.class), -1);
        }
    }

    @Override
    public final void onViewReady() {
        String str;
        TextView textView;
        if (this.dangKyKhamNgayParam != null) {
            // Dates arrive in the "yyyy-MM-dd HH:mm" pattern and are shown with the weekday name
            // first. Every branch uses the same conversion.
            this.tvNgayDatLich.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", this.dangKyKhamNgayParam.getNgayGioKham()));
            this.tvHoTen.setText(this.dangKyKhamNgayParam.getTenBenhNhan());
            this.tvBenhVien.setText(this.dangKyKhamNgayParam.getTenCoSoYTe());
            this.tvPhongKham.setText(this.dangKyKhamNgayParam.getTenPhongKham());
            this.tvYeuCauKham.setText(this.dangKyKhamNgayParam.getTenDichVuKham());
            textView = this.btnQuayVeHome;
            // Only this branch labels the button with R.string.dong; the others use
            // R.string.quay_ve_trang_chu. The button fits in a TextView variable because Button
            // extends TextView.
            str = getResources().getString(R.string.dong);
        } else {
            DangKyKhamBenhParam dangKyKhamBenhParam2 = this.dangKyKhamBenhParam;
            TextView textView2;
            if (dangKyKhamBenhParam2 != null) {
                this.tvNgayDatLich.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", dangKyKhamBenhParam2.getThoiGianDeNghi()));
                this.tvHoTen.setText(this.dangKyKhamBenhParam.getTenBenhNhan());
                this.tvBenhVien.setText(this.dangKyKhamBenhParam.getTenBenhVien());
                // This branch never sets tvYeuCauKham, so that view keeps its layout text.
                textView2 = this.tvPhongKham;
                str = this.dangKyKhamBenhParam.getTenPhongKham();
            } else {
                DatLichTaiKhamParam datLichTaiKhamParam2 = this.datLichTaiKhamParam;
                // Both objects are required here. The date comes from datLichTaiKhamParam, while
                // the name, hospital, clinic and request come from lichTaiKhamParam.
                if (datLichTaiKhamParam2 != null && this.lichTaiKhamParam != null) {
                    this.tvNgayDatLich.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", datLichTaiKhamParam2.getThoiGianDeNghi()));
                    this.tvHoTen.setText(this.lichTaiKhamParam.getHoTen());
                    this.tvBenhVien.setText(this.lichTaiKhamParam.getTenBenhvien());
                    this.tvPhongKham.setText(this.lichTaiKhamParam.getPhongKham());
                    textView2 = this.tvYeuCauKham;
                    str = this.lichTaiKhamParam.getYeuCaukham();
                } else {
                    DangKyKhamOfflineParam dangKyKhamOfflineParam2 = this.dangKyKhamOfflineParam;
                    // With no request object at all, the views and the button label are left
                    // untouched.
                    if (dangKyKhamOfflineParam2 == null) {
                        return;
                    }
                    this.tvNgayDatLich.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", dangKyKhamOfflineParam2.getThoiGianDeNghi()));
                    // The patient name is read through getThongTinBenhNhan(), so that nested
                    // object must be non-null.
                    this.tvHoTen.setText(this.dangKyKhamOfflineParam.getThongTinBenhNhan().getHoTen());
                    this.tvBenhVien.setText(this.dangKyKhamOfflineParam.getTenBenhVien());
                    this.tvPhongKham.setText(this.dangKyKhamOfflineParam.getTenPhongKham());
                    textView2 = this.tvYeuCauKham;
                    str = this.dangKyKhamOfflineParam.getYeuCauKham();
                }
            }
            // textView2 and str hold the last field each branch chose, so one setText call serves
            // all three branches.
            textView2.setText(str);
            textView = this.btnQuayVeHome;
            str = getResources().getString(R.string.quay_ve_trang_chu);
        }
        textView.setText(str);
    }
}
