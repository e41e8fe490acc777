/*
 * Fills a result screen from whichever parameter field is set. When maThanhToan is present, it
 * also shows that object's codes and a barcode. Every view and data field is public and must be
 * assigned before onViewReady runs, as PaymentSuccessFragment does in onCreate and bindViews.
 * Parameter branches are tried in a fixed order and only the first non-null one fills the text.
 * Later steps overwrite visibility set by earlier ones, and a non-empty successMessage replaces
 * the note last. navigateBackHome picks the next screen from the same fields, and back presses
 * lead there too.
 */
package app.payment.consumer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.lottie.TextHelper;
import app.dialog2.BarcodeUtils;
import app.dialog2.FormatUtils;

public class PaymentInfoFragment extends BaseFragment implements BaseActivity.BackPressedListener {

    public TextView thanhCongText;
    public TextView ngayDatLichText;
    public TextView hoTenText;
    public TextView benhVienText;
    public TextView yeuCauKhamText;
    public TextView phongKhamText;
    public Button homeButton;
    public TextView ghiChuText;

    public TextView maDatChoText;
    public LinearLayout sttLayout;
    public TextView sttKhamText;

    public LinearLayout barcodeLayout;
    public ImageView barcodeImage;
    public TextView barcodeDataText;

    public DangKyKhamNgayParam dangKyKhamNgay;
    public DangKyKhamBenhParam dangKyKhamBenh;
    public MaThanhToan maThanhToan;
    public DangKyKhamOfflineParam dangKyKhamOffline;
    public DatLichTaiKhamParam datLichTaiKham;
    public LichTaiKhamParam lichTaiKham;
    public String successMessage;
    public LichHenKham lichHenKham;
    public TextView maLuotKhamText;
    public EnableSmsParam enableSmsParam;

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void onViewReady() {
        if (maThanhToan != null) {
            maDatChoText.setText(maThanhToan.getMaDangKy() != null ? String.valueOf(maThanhToan.getMaDangKy()) : "");
            // A null stt hides the queue-number row, though the offline branch below may show it
            // again.
            if (maThanhToan.getStt() == null) {
                sttLayout.setVisibility(View.GONE);
            } else {
                // The configured length is used only when it lies in 1..20. Otherwise, or with no
                // config, stt is shown as is, so stt 7 reads "7". The pattern is assembled from
                // "%0", the length and "d".
                if (enableSmsParam != null && enableSmsParam.getDoDaiStt() > 0 && enableSmsParam.getDoDaiStt() <= 20) {
                    String format = TextHelper.buildFileNamePrefix("%0", String.valueOf(enableSmsParam.getDoDaiStt()), "d");
                    sttKhamText.setText(String.format(format, maThanhToan.getStt()));
                } else {
                    sttKhamText.setText(String.valueOf(maThanhToan.getStt()));
                }
            }
            // An empty or null visit code still shows the row and layout, but hides the barcode
            // image and shows a placeholder message instead.
            String maLuotKham = maThanhToan.getMaLuotKhamHis();
            if (!TextUtils.isEmpty(maLuotKham)) {
                maLuotKhamText.setVisibility(View.VISIBLE);
                barcodeLayout.setVisibility(View.VISIBLE);
                // Encodes the visit code as a Code 128 barcode bitmap.
                Bitmap bitmap1 = BarcodeUtils.createCode128Bitmap(maLuotKham);
                barcodeImage.setVisibility(View.VISIBLE);
                barcodeImage.setImageBitmap(bitmap1);
                barcodeDataText.setText(maLuotKham);
            } else {
                maLuotKhamText.setVisibility(View.VISIBLE);
                barcodeLayout.setVisibility(View.VISIBLE);
                barcodeImage.setVisibility(View.GONE);
                barcodeDataText.setText(getString(R.string.ma_luot_kham_se_duoc_bv_gui_sau));
            }
        }
        // Only the first non-null branch runs. Dates are reformatted from "yyyy-MM-dd HH:mm" to
        // "EEEE, dd/MM/yyyy HH:mm", except in the lichHenKham branch, which parses "dd/MM/yyyy
        // HH:mm:ss" instead.
        if (dangKyKhamNgay != null) {
            ngayDatLichText.setText(FormatUtils.convertDateFormat
                    ("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm",
                            dangKyKhamNgay.getNgayGioKham()));
            hoTenText.setText(dangKyKhamNgay.getTenBenhNhan());
            benhVienText.setText(dangKyKhamNgay.getTenCoSoYTe());
            phongKhamText.setText(dangKyKhamNgay.getTenPhongKham());
            yeuCauKhamText.setText(dangKyKhamNgay.getTenDichVuKham());
            ghiChuText.setText(R.string.thongbao_thanhtoan_thanhcong);
        } else if (dangKyKhamBenh != null) {
            ngayDatLichText.setText(FormatUtils.convertDateFormat
                    ("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm",
                            dangKyKhamBenh.getThoiGianDeNghi()));
            hoTenText.setText(dangKyKhamBenh.getTenBenhNhan());
            benhVienText.setText(dangKyKhamBenh.getTenBenhVien());
            phongKhamText.setText(dangKyKhamBenh.getTenPhongKham());
            // A null request becomes empty text.
            yeuCauKhamText.setText(dangKyKhamBenh.getYeuCauKham() != null ? dangKyKhamBenh.getYeuCauKham() : "");
            ghiChuText.setText(R.string.gui_thongbao_khi_xacnhan);
            // Runs after the payment code block, so it overrides the visibility set there. The
            // visit-code row shows only when isEnableMlk is true and the request is not the
            // literal "Khám online".
            if (!"Khám online".equals(dangKyKhamBenh.getYeuCauKham()) && dangKyKhamBenh.isEnableMlk()) {
		maLuotKhamText.setVisibility(View.VISIBLE);
                barcodeLayout.setVisibility(View.VISIBLE);
	    }else{
	        maLuotKhamText.setVisibility(View.GONE);
		barcodeLayout.setVisibility(View.GONE);
	    }
        } else if (datLichTaiKham != null && lichTaiKham != null) {
            // Needs both follow-up fields: the date comes from datLichTaiKham and the rest from
            // lichTaiKham. With only one of them set, the later branches are tried.
            ngayDatLichText.setText(FormatUtils.convertDateFormat
                    ("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm",
                            datLichTaiKham.getThoiGianDeNghi()));
            hoTenText.setText(lichTaiKham.getHoTen());
            benhVienText.setText(lichTaiKham.getTenBenhvien());
            phongKhamText.setText(lichTaiKham.getPhongKham());
            yeuCauKhamText.setText(lichTaiKham.getYeuCaukham());
            ghiChuText.setText(R.string.thongbao_thanhtoan_thanhcong);
        } else if (lichHenKham != null) {
            ngayDatLichText.setText(FormatUtils.convertDateFormat
                    ("dd/MM/yyyy HH:mm:ss", "EEEE, dd/MM/yyyy HH:mm",
                            lichHenKham.getTHOIGIAN_HEN()));
            hoTenText.setText(lichHenKham.getHO_TEN());
            benhVienText.setText(lichHenKham.getTEN_BENHVIEN());
            phongKhamText.setText(lichHenKham.getPHONG_KHAM());
            yeuCauKhamText.setText(lichHenKham.getYEU_CAUKHAM());
            ghiChuText.setText(R.string.thongbao_thanhtoan_thanhcong);
            // Relabels the home button, matching navigateBackHome, which just finishes the
            // activity in this case.
            homeButton.setText(getResources().getString(R.string.dong));
        } else if (dangKyKhamOffline != null) {
            ngayDatLichText.setText(FormatUtils.convertDateFormat
                    ("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm",
                            dangKyKhamOffline.getThoiGianDeNghi()));
            // getThongTinBenhNhan must be non-null here or this line throws.
            hoTenText.setText(dangKyKhamOffline.getThongTinBenhNhan().getHoTen());
            benhVienText.setText(dangKyKhamOffline.getTenBenhVien());
            phongKhamText.setText(dangKyKhamOffline.getTenPhongKham());
            yeuCauKhamText.setText(dangKyKhamOffline.getYeuCauKham());
            ghiChuText.setText(R.string.thongbao_thanhtoan_thanhcong);
            // Overrides the stt row visibility chosen in the payment code block above.
            if (dangKyKhamOffline.isEnableSTT()) {
                sttLayout.setVisibility(View.VISIBLE);
            } else {
                sttLayout.setVisibility(View.GONE);
            }
            if (dangKyKhamOffline.isEnableMlk()) {
                maLuotKhamText.setVisibility(View.VISIBLE);
                barcodeLayout.setVisibility(View.VISIBLE);
            } else {
                maLuotKhamText.setVisibility(View.GONE);
                barcodeLayout.setVisibility(View.GONE);
            }
        }


        // Checked last so a non-empty message replaces whichever note a branch set.
        if (successMessage != null && successMessage.length() > 0) {
            ghiChuText.setText(successMessage);
        }



    }


    /**
     * Picks the destination in its own order: dangKyKhamNgay first, then lichHenKham, otherwise
     * the main screen. This order differs from onViewReady's. With both lichHenKham and
     * dangKyKhamBenh set, the screen shows the dangKyKhamBenh data while this method finishes the
     * activity.
     */
    public final void navigateBackHome() {

        if (dangKyKhamNgay != null) {
            //Kham an danh
            Intent intent = new Intent(getActivity(), DangNhapActivity_.class);
            // Clearing the task leaves the login screen as the only activity, so back cannot
            // return into the payment flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, Activity.RESULT_OK);
        } else if (lichHenKham != null) {
            // The instanceof test also fails for null, so a detached fragment does nothing.
            if (getActivity() != null && getActivity() instanceof PaymentActivity) {
                ((PaymentActivity) getActivity()).finish();
            }
        } else {
            // No flags are set, so the main screen is pushed on top of the current task, leaving
            // the hosting activity beneath it.
            Intent intent = new Intent(getActivity(), MainActivity_.class);
            startActivityForResult(intent, Activity.RESULT_OK);
        }

    }


    /**
     * Back does the same as the home button.
     */
    @Override
    public final void onBackPressed() {
        navigateBackHome();
    }


}
