/*
 * Shows one appointment's details. When the view is ready it binds an appointment it already
 * holds. If it has only a registration parameter, it shows a loader and asks the presenter to load
 * the detail by registration id. bindAppointment sets the loader state and fills the views. The
 * layout depends on getHinhThucKham: 0 hides the visit code, barcode and queue number, other
 * values can show them, and modes 0 and 1 each send a traCuuCauHinhCsyt request. The presenter and
 * every view field must be set before onViewReady runs.
 */
package app.payment.history;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichHen;
import com.briveren.it3.ralvaza.data.model.patient.LichSuDangKyParam;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;

import app.base.BaseFragment;

import app.dialog2.BarcodeUtils;
import app.dialog2.FormatUtils;

public class AppointmentDetailFragment extends BaseFragment implements AppointmentDetailContract {

    /**
     * True between onStart and onStop.
     */
    public boolean isStarted = false;
    public Button homeButton;
    public AppointmentPresenter presenter;
    public ChiTietLichHen appointment;
    public TextView infoView, nameView, hospitalView, reasonView, dateView, queueNumberView, roomView, barcodeTextView, visitCodeView, noteView;
    public ImageView barcodeView;
    public LinearLayout queueLayout, barcodeLayout;
    public TextView titleView, successView;
    public LichSuDangKyParam registrationParam;


    public AppointmentDetailFragment() {
    }


    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewReady() {
        // With neither an appointment nor a registration parameter, nothing is bound or loaded and
        // the views stay as laid out.
        if (appointment == null) {
            if (registrationParam != null) {
                homeButton.setText(getString(R.string.dong));
                showLoader2(null, getString(R.string.dang_tai_du_lieu));
                // getIdDangKy must not return null here, because toString is called on it.
                presenter.loadAppointmentDetail(registrationParam.getIdDangKy().toString());
            }
        } else {
            bindAppointment(appointment);
        }
    }

    @Override
    public final void onResult(AppointmentPresenter result) {
        presenter = result;
    }

    public final void bindAppointment(ChiTietLichHen appointment) {
        // The loader state is changed before the null check, so it is updated even when a null
        // appointment arrives.
        setLoaderState2(1, null);
        this.appointment = appointment;
        if (appointment != null) {
            dateView.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss", "EEEE, dd/MM/yyyy HH:mm", appointment.getThoiGianHen()));
            nameView.setText(appointment.getHoTen());
            hospitalView.setText(appointment.getTenBenhVien());
            reasonView.setText(appointment.getYeuCauKham());
            // A null room is shown as empty text.
            roomView.setText(appointment.getPhongKham() == null ? "" : appointment.getPhongKham());
            String maLuotKham = appointment.getHisIdKham();
            // Mode 0 hides the visit code and barcode. Any other mode shows them, with a barcode
            // image only when a visit code exists.
            if (appointment.getHinhThucKham() == 0) {
                visitCodeView.setVisibility(View.GONE);
                barcodeLayout.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(maLuotKham)) {
                    visitCodeView.setVisibility(View.VISIBLE);
                    barcodeLayout.setVisibility(View.VISIBLE);
                    barcodeView.setVisibility(View.VISIBLE);
                    Bitmap mBitmap = BarcodeUtils.createCode128Bitmap(maLuotKham);
                    barcodeView.setImageBitmap(mBitmap);
                    barcodeTextView.setText(maLuotKham);
                } else {
                    visitCodeView.setVisibility(View.VISIBLE);
                    barcodeLayout.setVisibility(View.VISIBLE);
                    barcodeView.setVisibility(View.GONE);
                    barcodeTextView.setText(getString(R.string.ma_luot_kham_se_duoc_bv_gui_sau));
                }
            }
            // Modes 1 and 0 each send a one-item ListCsytParam holding getMaCSYT to
            // traCuuCauHinhCsyt; any other mode sends nothing.
            if (appointment.getHinhThucKham() == 1) {
                ListCsytParam csytParam = new ListCsytParam();
                csytParam.getListCsyt().add(appointment.getMaCSYT());
                presenter.traCuuCauHinhCsyt(csytParam);
            }
            if (appointment.getHinhThucKham() == 0) {
                queueLayout.setVisibility(View.GONE);
                ListCsytParam csytParam = new ListCsytParam();
                csytParam.getListCsyt().add(appointment.getMaCSYT());
                presenter.traCuuCauHinhCsyt(csytParam);
            } else {
                // For modes other than 0, the queue row shows only when getStt is non-null and its
                // text is not empty.
                if (appointment.getStt() != null && !String.valueOf(appointment.getStt()).isEmpty()) {
                    queueNumberView.setText(String.valueOf(appointment.getStt()));
                    queueLayout.setVisibility(View.VISIBLE);
                } else
                    queueLayout.setVisibility(View.GONE);

            }
            // Modes other than 0 and 1 leave infoView's previous text unchanged.
            if (appointment.getHinhThucKham() == 0)
                infoView.setText(R.string.thongtin_lichhen_tuvan_tuxa);
            else if (appointment.getHinhThucKham() == 1)
                infoView.setText(R.string.thongtin_lichhen_khamtai_csyt);
            // The note has two texts: one for mode 0 and one for every other mode.
            if (appointment.getHinhThucKham() == 0) {
                noteView.setText(R.string.vuilong_dey_dienthoai);
            } else {
                noteView.setText(R.string.thongbao_thanhtoan_thanhcong);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isStarted = false;
    }
}
