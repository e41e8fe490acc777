/*
 * Runs the confirmation step of a booking payment. It fills a summary from whichever booking
 * object the host supplied, then loads fees and per-facility settings through the presenter shared
 * with PaymentActivity. From there it sends the user to SMS payment, the VNPT Pay web checkout, or
 * a waiting, processing or success fragment. onViewReady picks the booking kind, shows a loader
 * and asks for fees (or the stored registration, for an appointment). The fee callbacks then ask
 * for facility settings, which arrive in onEnableSmsList, and a VNPT Pay redirect comes back
 * through onActivityResult under request code 10017.
 */
package app.payment.consumer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.KhuyenMai;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToanHIS;
import com.briveren.it3.ralvaza.data.model.patient.PhiDichVu;
import com.briveren.it3.ralvaza.data.model.patient.ThanhToanLaiParam;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDangKyKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.webview.WebViewActivity_;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The public booking fields below are read directly by onViewReady, so the host must fill them
 * before the view is ready. Each later callback branches on which of them is non-null.
 */
@SuppressLint("NonConstantResourceId")
public class BookingPaymentFragment extends BaseFragment implements PaymentView, BaseActivity.BackPressedListener {

    /**
     * Not created here. onViewReady takes it from the host PaymentActivity, so this fragment and
     * the activity share one presenter, and every fee, registration and settings request goes
     * through it.
     */
    public PaymentPresenter presenter;

    public TextView patientNameText;

    public TextView timeText;

    public TextView hospitalText;

    public TextView  requestText;

    public TextView  roomText;

    public LinearLayout  roomLayout;

    public TextView  doctorText;

    public LinearLayout  doctorLayout;

    public LinearLayout  serviceLayout;

    /**
     * paymentSection and feeSection are shown only for disease bookings and day registrations.
     * onViewReady hides both for every other booking kind.
     */
    public LinearLayout paymentSection;

    public LinearLayout feeSection;

    /**
     * Gets its adapter in onViewReady and its layout manager and animator in onResume, so rows can
     * only be laid out once both have run.
     */
    public RecyclerView feeRecycler;

    public TextView totalText;

    public TextView discountText;

    public TextView termsText;

    public Button confirmButton;

    public TextView totalAmountText;
    public TextView feeText;

    /**
     * vnptPayIcon and smsIcon use check and uncheck images to mirror paymentMethod: 0 shows VNPT
     * Pay checked, and other values set from an appointment show SMS checked. Both are disabled
     * when the total is zero.
     */
    public ImageView vnptPayIcon;

    public ImageView smsIcon;


    /**
     * The latest payment code for this booking. It is set by onThongTinDangKyKham for
     * appointments, by onMaThanhToanLoaded, and by the fee branches of
     * onMaThanhToanReceived/Updated. The processing-screen callbacks and onActivityResult read its
     * getIdDangKy, getMaDangKy and totals.
     */
    public MaThanhToan paymentCode;
    /**
     * The booking sources. onViewReady checks them in this priority: dayRegistrationParam,
     * appointment, followUpParam, isDiseaseBooking, offlineRegistrationParam. Only the first match
     * drives the screen.
     */
    public DangKyKhamNgayParam dayRegistrationParam;
    public DangKyKhamOfflineParam offlineRegistrationParam;
    public LichTaiKhamParam followUpScheduleParam;
    public DatLichTaiKhamParam followUpParam;
    /**
     * Built fresh in onThongTinDangKyKham from the stored registration. A non-zero
     * getTongPhiDichVu here makes onMaThanhToanReceived and onMaThanhToanUpdated show a payment
     * dialog instead of going straight to success.
     */
    public ThanhToanLaiParam repayParam;
    public LichHenKham appointment;
    public DangKyKhamBenhParam diseaseRegistrationParam;
    public String hospitalName;
    /**
     * The stored registration from onThongTinDangKyKham. When the VNPT Pay checkout is cancelled,
     * onActivityResult prefers its payment object over paymentCode if it carries a payment code.
     */
    public ThongTinDangKyKhamParam registrationInfo;
    /**
     * A total or fee equal to this means nothing to pay. The payment-code callbacks compare totals
     * against it to skip the payment dialog.
     */
    public static final int NO_VALUE = 0;

    public boolean isLoaded = false;
    /**
     * Selects the disease-booking branch, but only when both appointment and followUpParam are
     * null. When it is true, diseaseRegistrationParam must be non-null, because onViewReady and
     * onPhiDichVu dereference it without a check.
     */
    public boolean isDiseaseBooking = false;

    /**
     * Starts empty and is replaced by the server's fee list. feeAdapter.items is pointed at the
     * new list only when that list is non-empty.
     */
    public ArrayList feeItems;
    public FeeItemAdapter feeAdapter;
    public int totalAmount = 0;
    /**
     * Payment method for the current booking. It stays -2 when an appointment carries none,
     * becomes -1 when the fee total is zero, and becomes 0 when the facility disables SMS. That 0
     * is also copied into repayParam or dayRegistrationParam.
     */
    public int paymentMethod = -2;
    /**
     * The choice inside the offline payment dialog: 0 means SMS, 1 means VNPT Pay. Being a field,
     * it keeps its value between dialogs. The dialog resets it to 1 only when SMS is disabled.
     */
    public int selectedMethod = 0;
    /**
     * Used only as the second argument of the disease-booking fee request. onActivityResult
     * declares a parameter with the same name, which hides this field inside that method.
     */
    public String requestCode;
    /**
     * The first entry of the facility settings list. It is passed to PaymentSuccessFragment under
     * "cauHinhCSYT".
     */
    public EnableSmsParam smsConfig;
    public boolean isSmsEnabled = false;
    public boolean showSttHistory = false;
    public boolean showMlkCsyt = false;
    public boolean showMlkTvtx = false;
    /**
     * The facility code used for the settings lookup after fees load. When it is null or empty,
     * the lookup is skipped and onEnableSmsList is not triggered.
     */
    public String hospitalCode = "";
    /**
     * Filled by onEnableSmsList and handed to PaymentSuccessFragment as "msgSuccess". Several
     * waiting and unconfirmed paths clear it to an empty string first.
     */
    public String successMessage = "";

    @Override
    public void onViewReady() {
        // The cast assumes the host is a PaymentActivity and throws ClassCastException otherwise.
        // If activity is null, presenter stays unset, and the fetch calls below would throw.
        if (activity != null)
            this.presenter = ((PaymentActivity) activity).presenter;


        // The adapter starts on an empty list, so the RecyclerView has something to bind before
        // the fees arrive. onPhiDichVu and onThongTinDangKyKham later swap in the real rows.
        feeItems = new ArrayList();
        feeAdapter = new FeeItemAdapter(context, feeItems);
        feeRecycler.setAdapter(feeAdapter);
        if (dayRegistrationParam != null) {
            hospitalCode = dayRegistrationParam.getMaCoSoYTe();
            patientNameText.setText(dayRegistrationParam.getTenBenhNhan());
            // The booking time comes in as "yyyy-MM-dd HH:mm" and is shown with the weekday name
            // first. The appointment branch parses "dd/MM/yyyy HH:mm:ss" instead, so each source
            // needs its own input pattern.
            timeText.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", dayRegistrationParam.getNgayGioKham()));
            hospitalText.setText(dayRegistrationParam.getTenCoSoYTe());
            // Optional rows (service, room, doctor) are shown only when their text is non-null and
            // non-empty, and hidden with GONE otherwise. This way no blank labelled row is left on
            // screen.
            if (dayRegistrationParam.getTenDichVuKham() != null && !dayRegistrationParam.getTenDichVuKham().isEmpty()) {
                requestText.setText(dayRegistrationParam.getTenDichVuKham());
                serviceLayout.setVisibility(View.VISIBLE);
            } else {
                serviceLayout.setVisibility(View.GONE);
            }
            if (dayRegistrationParam.getTenPhongKham() != null && !dayRegistrationParam.getTenPhongKham().isEmpty()) {
                roomText.setText(dayRegistrationParam.getTenPhongKham());
                roomLayout.setVisibility(View.VISIBLE);
            } else {
                roomLayout.setVisibility(View.GONE);
            }
            if (dayRegistrationParam.getMaBacSi() != null && !dayRegistrationParam.getMaBacSi().isEmpty()) {
                doctorText.setText(dayRegistrationParam.getMaBacSi());
                doctorLayout.setVisibility(View.VISIBLE);
            } else {
                doctorLayout.setVisibility(View.GONE);
            }
            // The fee request for a day registration sends no patient id. Its result arrives in
            // onPhiDichVu, which then triggers the settings lookup with hospitalCode.
            presenter.getPhiDichVuV2(null, hospitalCode,"1", dayRegistrationParam.getMaDichVuKham());
            String content = getResources().getString(R.string.dang_tai_du_lieu);
            // The loader stays on confirmButton until a callback calls setLoaderState2: with 1
            // after a successful result, or with 2 from the error callbacks.
            showLoader2(confirmButton, content);
        } else {
            // Appointments do not request fees directly. getThongTinDangKyKhamBenh returns the
            // stored registration to onThongTinDangKyKham, which fills fees, totals and
            // repayParam.
            if (appointment != null) {
                hospitalCode = appointment.getID_BENHVIEN();
                patientNameText.setText(appointment.getHO_TEN());
                timeText.setText(FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "EEEE, dd/MM/yyyy HH:mm", appointment.getTHOIGIAN_HEN()));
                hospitalText.setText(appointment.getTEN_BENHVIEN());
                if (appointment.getPHONG_KHAM() != null && !appointment.getPHONG_KHAM().isEmpty()) {
                    roomText.setText(appointment.getPHONG_KHAM());
                    roomLayout.setVisibility(View.VISIBLE);
                } else {
                    roomLayout.setVisibility(View.GONE);
                }
                if (appointment.getBAC_SY() != null && !appointment.getBAC_SY().isEmpty()) {
                    doctorText.setText(appointment.getBAC_SY());
                    doctorLayout.setVisibility(View.VISIBLE);
                } else {
                    doctorLayout.setVisibility(View.GONE);
                }
                // A null method falls back to -2. Only 0 checks the VNPT Pay icon; every other
                // value, -2 included, checks the SMS icon.
                paymentMethod = appointment.getID_HINHTHUC_THANHTOAN() != null ? appointment.getID_HINHTHUC_THANHTOAN() : -2;
                if (paymentMethod == 0) {
                    vnptPayIcon.setImageResource(R.drawable.ic_vnptpay_check);
                    smsIcon.setImageResource(R.drawable.ic_sms_uncheck);
                } else {
                    smsIcon.setImageResource(R.drawable.ic_sms_check);
                    vnptPayIcon.setImageResource(R.drawable.ic_vnptpay_uncheck);
                }
                // Here the SMS switch is an Integer compared with 1. onEnableSmsList later reads
                // the facility's own switch as a String compared with "1", and may hide the icon
                // again.
                if (appointment.getEnable8X88() != null && appointment.getEnable8X88() == Integer.parseInt("1")) {
                    smsIcon.setVisibility(View.VISIBLE);
                } else {
                    smsIcon.setVisibility(View.GONE);
                }
                presenter.getThongTinDangKyKhamBenh(appointment.getID_DANGKY());
                String content = getResources().getString(R.string.dang_tai_du_lieu);
                showLoader2(confirmButton, content);
            }
            else if (followUpParam != null) {
                timeText.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", followUpParam.getThoiGianDeNghi()));
                if (followUpScheduleParam != null) {
                    hospitalCode = followUpScheduleParam.getMaCsyt();
                    hospitalText.setText(followUpScheduleParam.getTenBenhvien());
                    doctorText.setText(followUpScheduleParam.getBacSy());
                    roomText.setText(followUpScheduleParam.getPhongKham());
                    patientNameText.setText(followUpScheduleParam.getHoTen());
                    requestText.setText(followUpScheduleParam.getYeuCaukham());
                    presenter.getPhiDichVuV2(null, followUpScheduleParam.getMaCsyt(),"1", followUpScheduleParam.getMaYeuCaukham());
                    String content = getResources().getString(R.string.dang_tai_du_lieu);
                    showLoader2(confirmButton, content);
                }
            } else if (isDiseaseBooking) {
                hospitalCode = diseaseRegistrationParam.getMA_CSYT();
                patientNameText.setText(diseaseRegistrationParam.getTenBenhNhan());
                diseaseRegistrationParam.getIdBlock();
                timeText.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", diseaseRegistrationParam.getThoiGianDeNghi()));
                hospitalText.setText(diseaseRegistrationParam.getTenBenhVien());
                // service requested
                requestText.setText(diseaseRegistrationParam.getYeuCauKham() == null ? "" : diseaseRegistrationParam.getYeuCauKham());
                if (diseaseRegistrationParam.getTenPhongKham() != null && !diseaseRegistrationParam.getTenPhongKham().isEmpty()) {
                    roomText.setText(diseaseRegistrationParam.getTenPhongKham());
                    roomLayout.setVisibility(View.VISIBLE);
                } else {
                    roomLayout.setVisibility(View.GONE);
                }
                if (diseaseRegistrationParam.getTenBacSy() != null && !diseaseRegistrationParam.getTenBacSy().isEmpty()) {
                    doctorText.setText(diseaseRegistrationParam.getTenBacSy());
                    doctorLayout.setVisibility(View.VISIBLE);
                } else {
                    doctorLayout.setVisibility(View.GONE);
                }
                // This fee request passes the patient id, the requestCode field and "0", where the
                // other branches pass hospitalCode and "1". hospitalCode is still stored above,
                // for the settings lookup in onPhiDichVu.
                presenter.getPhiDichVuV2(diseaseRegistrationParam.getIdBenhNhan(), requestCode,"0", diseaseRegistrationParam.getMaYeuCauKham());
                String content = getResources().getString(R.string.dang_tai_du_lieu);
                showLoader2(confirmButton, content);
            } else if (offlineRegistrationParam != null) {
                hospitalCode = offlineRegistrationParam.getMA_CSYT();
                if (offlineRegistrationParam.getThongTinBenhNhan().getHoTen() != null)
                    patientNameText.setText(offlineRegistrationParam.getThongTinBenhNhan().getHoTen());
                timeText.setText(FormatUtils.convertDateFormat("yyyy-MM-dd HH:mm", "EEEE, dd/MM/yyyy HH:mm", offlineRegistrationParam.getThoiGianDeNghi()));
                hospitalText.setText(offlineRegistrationParam.getTenBenhVien());
                // service requested
                if (offlineRegistrationParam.getYeuCauKham() != null && !offlineRegistrationParam.getYeuCauKham().isEmpty()) {
                    requestText.setText(offlineRegistrationParam.getYeuCauKham());
                    serviceLayout.setVisibility(View.VISIBLE);
                } else {
                    serviceLayout.setVisibility(View.GONE);
                }
                if (offlineRegistrationParam.getTenPhongKham() != null && !offlineRegistrationParam.getTenPhongKham().isEmpty()) {
                    roomText.setText(offlineRegistrationParam.getTenPhongKham());
                    roomLayout.setVisibility(View.VISIBLE);
                } else {
                    roomLayout.setVisibility(View.GONE);
                }
                doctorLayout.setVisibility(View.GONE);
                // An empty or null patient id is sent as null, so the request is the same as the
                // day-registration form when no id is known.
                presenter.getPhiDichVuV2(offlineRegistrationParam.getIdBenhNhan() != null && !offlineRegistrationParam.getIdBenhNhan().isEmpty() ? offlineRegistrationParam.getIdBenhNhan() : null, hospitalCode,"1", offlineRegistrationParam.getMaYeuCauKham());
                String content = getResources().getString(R.string.dang_tai_du_lieu);
                showLoader2(confirmButton, content);
            }
        }

        // Only disease bookings and day registrations show the payment and fee sections.
        // Follow-ups, appointments and offline registrations still load fees, but keep those
        // sections hidden.
        if  ((isDiseaseBooking || dayRegistrationParam != null)) {
            paymentSection.setVisibility(View.VISIBLE);
            feeSection.setVisibility(View.VISIBLE);
        } else {
            paymentSection.setVisibility(View.GONE);
            feeSection.setVisibility(View.GONE);
        }

        // The sentence is parsed from HTML, so the underline and colour come from the <u> and
        // <font> tags. The character offsets used in setSpan refer to the plain text left after
        // parsing.
        SpannableString spanString = new SpannableString(Html.fromHtml("Bằng xác nhận, bạn đã đồng ý với <u><font color=\"#3BCCBB\">chính sách thanh toán và hoàn trả phí</font></u>"));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Opens the terms screen with "dieuKhoan" set to false.
                Intent policyIntent = new Intent(context, DieuKhoanSuDungActivity_.class);
                policyIntent.putExtra("dieuKhoan", false);
                // When context is an Activity, the terms screen is started from that activity. Any
                // result therefore goes to the activity's onActivityResult, not to this
                // fragment's, which handles only 10017.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, policyIntent, 1, null);
                } else {
                    // When context is not an Activity, it is started without waiting for a result.
                    context.startActivity(policyIntent, null);
                }
            }

            // ClickableSpan underlines link text by default. Turning that off leaves only the
            // underline from the HTML <u> tag, so the phrase is not drawn with two underline
            // styles.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
        // The span runs from offset 33 to 70 of the parsed text. These offsets must match where
        // the underlined phrase sits in the plain text, so any edit to the sentence means
        // recounting both numbers.
        spanString.setSpan(clickableSpan, 33, 70, 33);
        termsText.setText(spanString);
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan, and
        // the policy link would do nothing.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }



    @Override
    public void onResume() {
        super.onResume();
        // A new vertical LinearLayoutManager is installed on every resume. setHasFixedSize tells
        // the RecyclerView that adapter changes do not resize the list view itself.
        RecyclerView.LayoutManager fee = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        feeRecycler.setHasFixedSize(true);
        // Set layout manager
        feeRecycler.setLayoutManager(fee);
        // Set item animator
        feeRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Handles the stored registration requested for an appointment. It rebuilds repayParam, fills
     * the labels for non-disease appointments, refreshes the fee rows, and then asks for the
     * facility settings.
     */
    @Override
    public void onThongTinDangKyKham(ThongTinDangKyKhamParam param) {
        setLoaderState2(1, confirmButton);
        registrationInfo = param;
        // repayParam is rebuilt from the server's payment details, with an empty KhuyenMai. Its
        // getTongPhiDichVu is what later decides whether a payment dialog appears.
        repayParam = new ThanhToanLaiParam();
        repayParam.setDangKyId(param.getThongTinDangKy().getDangKyId());
        repayParam.setPhiDichVu(param.getChiTietThanhToan().getChiTietChiPhi());
        repayParam.setKhuyenMai(new KhuyenMai());
        repayParam.setHinhThucThanhToan(param.getThanhToan().getHinhThucThanhToan());
        repayParam.setTongTienThanhToan(param.getChiTietThanhToan().getTongTienThanhToan());
        repayParam.setTongPhiDichVu(param.getChiTietThanhToan().getTongPhiDichVu());
        repayParam.setTongTienKhuyenMai(param.getChiTietThanhToan().getTongTienKhuyenMai());
        if (!isDiseaseBooking && appointment != null) {
             // paymentCode becomes the registration's payment object, stamped with the
             // appointment's row id. The processing-screen callback later reads this id through
             // getIdDangKy.
             paymentCode  = registrationInfo.getThanhToan();
             paymentCode.setIdDangKy(appointment.getROW_ID_DANGKY());
            // The time is filled from the registration only if onViewReady left it empty. The
            // server value is parsed with the ISO-style "yyyy-MM-dd'T'HH:mm:ss" pattern.
            if (FormatUtils.isNullOrEmpty(timeText.getText().toString()))
                timeText.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss", "EEEE, dd/MM/yyyy HH:mm", param.getThongTinDangKy().getThoiGianDeNghi()));
            if (param.getThongTinDangKy().getYeuCauKham() != null && !param.getThongTinDangKy().getYeuCauKham().isEmpty()) {
                requestText.setText(param.getThongTinDangKy().getYeuCauKham());
                serviceLayout.setVisibility(View.VISIBLE);
            } else {
                serviceLayout.setVisibility(View.GONE);
            }

            if (param.getThongTinDangKy().getPhongKham() != null && !param.getThongTinDangKy().getPhongKham().isEmpty()) {
                roomText.setText(param.getThongTinDangKy().getPhongKham());
                roomLayout.setVisibility(View.VISIBLE);
            } else {
                roomLayout.setVisibility(View.GONE);
            }
            // The doctor row is hidden for appointments here, even if onViewReady showed it from
            // the appointment's own data.
            doctorLayout.setVisibility(View.GONE);
            totalAmount = param.getChiTietThanhToan().getTongTienThanhToan();
            totalText.setText(FormatUtils.formatMoneyFromInt(totalAmount) + " đ");
            totalAmountText.setText(FormatUtils.formatMoneyFromInt(totalAmount) + " đ");
            discountText.setText(FormatUtils.formatMoneyFromInt(param.getChiTietThanhToan().getTongTienKhuyenMai()) + " đ");
        }
        // The fee list is replaced only when the server sent at least one row. With an empty or
        // null list, the adapter keeps its previous rows, and outside the appointment block above
        // the totals are not updated.
        feeItems = param.getChiTietThanhToan().getChiTietChiPhi();
        if(feeItems != null && feeItems.size() > 0) {
            feeAdapter.items = feeItems;
            feeAdapter.notifyDataSetChanged();
            totalAmount = param.getChiTietThanhToan().getTongTienThanhToan();
            totalText.setText(FormatUtils.formatMoneyFromInt(totalAmount) + " đ");
            totalAmountText.setText(FormatUtils.formatMoneyFromInt(totalAmount) + " đ");
            discountText.setText(FormatUtils.formatMoneyFromInt(param.getChiTietThanhToan().getTongTienKhuyenMai()) + " đ");
        }
        // A facility code from the registration replaces the one taken from the appointment,
        // because it is used for the settings lookup below.
        if (param.getThongTinDangKy().getMaCSYT() != null && !param.getThongTinDangKy().getMaCSYT().isEmpty()) {
            hospitalCode = param.getThongTinDangKy().getMaCSYT();
        }
        // The settings lookup is sent only with a non-empty facility code, and its answer arrives
        // in onEnableSmsList. Without a code, no loader is shown and the SMS flags keep their
        // defaults.
        ListCsytParam listCsytParam = new ListCsytParam();
        if(hospitalCode != null && !hospitalCode.isEmpty()){
            listCsytParam.getListCsyt().add(hospitalCode);
            presenter.traCuuCauHinhCsyt(listCsytParam);
            String content = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(confirmButton, content);
        }
    }

    /**
     * Decides the next screen for a loaded payment code. If it is confirmed and has a code, the
     * offline payment dialog opens. If it is confirmed with no code, the success screen opens. If
     * it is unconfirmed, the waiting screen opens.
     */
    @Override
    public void onMaThanhToanLoaded(MaThanhToan maThanhToanParam) {
        setLoaderState2(1, confirmButton);
        paymentCode = maThanhToanParam;
        // Confirmed means getDaXacNhan equals 1. Any other value, such as 0, takes the waiting
        // branch below, which also clears successMessage.
        if (maThanhToanParam.getDaXacNhan() == 1) {
            if (maThanhToanParam.getMaThanhToan() != null && !maThanhToanParam.getMaThanhToan().equals("")) {
                showOfflinePaymentDialog(context, maThanhToanParam, isSmsEnabled);
            } else {
                Fragment paymentSuccessFragment;
                Bundle bundle = new Bundle();
                bundle.putSerializable("dangKyKhamOfflineParam", offlineRegistrationParam);
                bundle.putSerializable("maThanhToanParam", paymentCode);
                bundle.putString("tenBenhVien", hospitalName);
                bundle.putSerializable("datLichTaiKhamParam", followUpParam);
                bundle.putSerializable("lichTaiKhamParam", followUpScheduleParam);
                bundle.putString("msgSuccess", successMessage);
                bundle.putSerializable("cauHinhCSYT", smsConfig);
                paymentSuccessFragment = new PaymentSuccessFragment();
                paymentSuccessFragment.setArguments(bundle);
                // If the host is gone or is not a PaymentActivity, the method returns without
                // navigating. The loader was already reset above, so the user stays on this
                // screen.
                if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                    return;
                }
                ((PaymentActivity) getActivity()).replaceFragment(paymentSuccessFragment);

            }
        } else {
            successMessage = "";
            Fragment waitingFragment;
            Bundle b = new Bundle();
            b.putSerializable("dangKyKhamOfflineParam", offlineRegistrationParam);
            b.putSerializable("datLichTaiKhamParam", followUpParam);
            b.putSerializable("lichTaiKhamParam", followUpScheduleParam);
            waitingFragment = new WaitingConfirmFragment();
            waitingFragment.setArguments(b);
            if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                return;
            }
            ((PaymentActivity) getActivity()).replaceFragment(waitingFragment);
        }
    }

    /**
     * Marks the host activity's result as RESULT_OK with an empty intent, then starts the main
     * screen.
     */
    public void returnToMain() {

        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);

        Intent homeIntent = new Intent(getActivity(), MainActivity_.class);
        startActivityForResult(homeIntent, Activity.RESULT_OK);
    }

    @SuppressLint("SetTextI18n")
    public void showOfflinePaymentDialog(Context context, MaThanhToan maThanhToanParam, boolean isSmsEnabled) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_thanhtoan_offline, null);
        Button btnConfirm = (Button) view.findViewById(R.id.btnXacNhan);
        Button btnCancel = (Button) view.findViewById(R.id.btnHuy);
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        TextView tvMaDangKy = (TextView) view.findViewById(R.id.tvMaDangKy);
        TextView tvMaThanhToan = (TextView) view.findViewById(R.id.tvMaThanhToan);
        TextView txtPayment = (TextView) view.findViewById(R.id.tvThanhToanQua);
        TextView tvSoTien = (TextView) view.findViewById(R.id.tvSoTien);
        ImageView btnVnptPay = (ImageView) view.findViewById(R.id.btnVnptPay);
        ImageView btnTinNhan = (ImageView) view.findViewById(R.id.btnTinNhan);

        builder.setView(view);
        // Turning off both back-cancel and outside-touch cancel means only the confirm, cancel and
        // close controls can dismiss the dialog.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The dialog window gets a transparent background, so the inflated layout sets the visible
        // shape. The window is checked for null right after show().
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvMaDangKy.setText(String.valueOf(maThanhToanParam.getMaDangKy()));
        tvMaThanhToan.setText(String.valueOf(maThanhToanParam.getMaThanhToan()));
        tvSoTien.setText(FormatUtils.formatMoneyFromInt(maThanhToanParam.getTongTien()) + " đ");
        // When SMS is disabled, its button is hidden and VNPT Pay is preselected by setting
        // selectedMethod to 1. When SMS is enabled, selectedMethod keeps whatever value it had
        // from earlier, and the icons keep their layout defaults.
        if (isSmsEnabled)
            btnTinNhan.setVisibility(View.VISIBLE);
        else {
            btnTinNhan.setVisibility(View.GONE);
            btnVnptPay.setImageResource(R.drawable.ic_vnptpay_check);
            txtPayment.setText(R.string.vnpt_pay);
            selectedMethod = 1;
        }

        // click
        btnConfirm.setOnClickListener(v -> {
            if (selectedMethod == 0) {
                String maDangKy = String.valueOf(maThanhToanParam.getMaDangKy());
                String maThanhToan = maThanhToanParam.getMaThanhToan();
                sendSmsMessage("{" + maDangKy + "_" + maThanhToan + "}");
                dialog.dismiss();

            } else {
                // The VNPT Pay choice does not open a checkout here. It dismisses the dialog and
                // shows WaitingConfirmFragment, passing every booking param so that fragment can
                // tell which kind applies.
                dialog.dismiss();
                Fragment waitingFragment;
                Bundle b = new Bundle();
                b.putSerializable("dangKyKhamOfflineParam", offlineRegistrationParam);
                b.putSerializable("dangKyKhamNgayParam", dayRegistrationParam);
                b.putSerializable("datLichTaiKhamParam", followUpParam);
                b.putSerializable("lichTaiKhamParam", followUpScheduleParam);
                b.putSerializable("lichHenKhamParam", appointment);
                b.putSerializable("dangKyKhamBenhParam", diseaseRegistrationParam);
                waitingFragment = new WaitingConfirmFragment();
                waitingFragment.setArguments(b);
                if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                    return;
                }
                ((PaymentActivity) getActivity()).replaceFragment(waitingFragment);
            }
        });
        // Cancel and close only dismiss the dialog. They do not reset selectedMethod or navigate
        // anywhere.
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        imgClose.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        // The two icons act as a radio pair. Each tap checks one icon, unchecks the other, updates
        // the label, and sets selectedMethod.
        btnTinNhan.setOnClickListener(view1 -> {
            btnVnptPay.setImageResource(R.drawable.ic_vnptpay_uncheck);
            btnTinNhan.setImageResource(R.drawable.ic_sms_check);
            txtPayment.setText(R.string.sms);
            selectedMethod = 0;
        });

        btnVnptPay.setOnClickListener(view1 -> {
            btnVnptPay.setImageResource(R.drawable.ic_vnptpay_check);
            btnTinNhan.setImageResource(R.drawable.ic_sms_uncheck);
            txtPayment.setText(R.string.vnpt_pay);
            selectedMethod = 1;
        });
    }


    @Override
    public void onMaThanhToanReceived(MaThanhToan param) {
        setLoaderState2(1, confirmButton);
        if ((diseaseRegistrationParam != null && diseaseRegistrationParam.getTongPhiDichVu() != NO_VALUE)
                || (repayParam != null && repayParam.getTongPhiDichVu() != NO_VALUE)) {
            // disease booking or repayment with a fee
            paymentCode = param;
            // For SMS, the message body is the bare payment code. This differs from the braced
            // registration_payment form sent by the offline dialog.
            String message = param.getMaThanhToan();
            // Payment method 0 takes the VNPT Pay dialog. Any other value takes the SMS dialog in
            // the else branch.
            if (param.getHinhThucThanhToan().equals(0)){
                // The callbacks are positional and differ between the two branches. In the VNPT
                // Pay branch they are: open the gateway's checkout, go to waiting, go to processing. In the SMS
                // branch they are: send SMS, refetch fees, go to waiting. Keep the order when
                // editing.
                DialogUtils.showPaymentConfirmDialog(context, String.valueOf(param.getMaDangKy()), String.valueOf(param.getMaThanhToan()),
                        FormatUtils.formatMoneyFromInt(param.getTongTien()) + " đ","VNPT Pay",
                        new PaymentTaskAction(this, 0),
                        () -> {
                            if (activity != null && activity instanceof PaymentActivity) {
                                ((PaymentActivity) activity).replaceFragment(new WaitingConfirmFragment());
                            }
                        }, () ->
                        {
                            // paymentCode was just set to this param, so the processing screen
                            // gets the registration id from this response.
                            String dangKyID = paymentCode.getIdDangKy();
                            Bundle b = new Bundle();
                            b.putString("dangKyID", dangKyID);
                            b.putBoolean("checkbtnQuayVeHome", true);
                            Fragment paymentProcessFragment = new PaymentProcessingFragment();
                            paymentProcessFragment.setArguments(b);

                            if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                                return;
                            }
                            ((PaymentActivity) getActivity()).replaceFragment(paymentProcessFragment);
                        },false);
            }else {
                DialogUtils.showPaymentConfirmDialog(context, String.valueOf(param.getMaDangKy()), String.valueOf(param.getMaThanhToan()),
                        FormatUtils.formatMoneyFromInt(param.getTongTien()) + " đ","SMS",
                        () -> sendSmsMessage(message),
                        () -> {
                            // After the SMS step, fees are requested again in the same form as
                            // onViewReady's disease branch. onPhiDichVu then refreshes the list
                            // and repeats the settings lookup.
                            if (diseaseRegistrationParam != null)
                                presenter.getPhiDichVuV2(diseaseRegistrationParam.getIdBenhNhan(), requestCode, "0", diseaseRegistrationParam.getMaYeuCauKham());
                        }, () -> {
                    if (activity != null && activity instanceof PaymentActivity) {
                        ((PaymentActivity) activity).replaceFragment(new WaitingConfirmFragment());
                    }
                },false);
            }
        }
        else {
            // With nothing to pay, the success screen gets the disease booking, this code, the
            // success message and the facility settings.
            Fragment paymentSuccessFragment;
            Bundle bundle = new Bundle();
            bundle.putSerializable("dangKyKhamBenhParam", diseaseRegistrationParam);
            bundle.putSerializable("maThanhToanParam", param);
            bundle.putString("msgSuccess", successMessage);
            bundle.putSerializable("cauHinhCSYT", smsConfig);
            paymentSuccessFragment = new PaymentSuccessFragment();
            paymentSuccessFragment.setArguments(bundle);
            if (getActivity() != null && getActivity() instanceof PaymentActivity) {
                ((PaymentActivity) getActivity()).replaceFragment(paymentSuccessFragment);
            }
        }


    }

    @Override
    public void onMaThanhToanUpdated(MaThanhToan param) {
        setLoaderState2(1, confirmButton);
        if ((diseaseRegistrationParam != null && diseaseRegistrationParam.getTongPhiDichVu() != NO_VALUE)
                || (repayParam != null && repayParam.getTongPhiDichVu() != NO_VALUE)) {
            // disease booking or repayment with a fee
            paymentCode = param;
            String message = param.getMaThanhToan();
            if (param.getHinhThucThanhToan().equals(0)){
                // This mirrors onMaThanhToanReceived. The processing screen gets checkbtnQuayVeHome
                // false instead of true.
                DialogUtils.showPaymentConfirmDialog(context, String.valueOf(param.getMaDangKy()), String.valueOf(param.getMaThanhToan()),
                        FormatUtils.formatMoneyFromInt(param.getTongTien()) + " đ","VNPT Pay",
                        new PaymentTaskAction(this, 0),
                        () -> {
                            if (activity != null && activity instanceof PaymentActivity) {
                                ((PaymentActivity) activity).replaceFragment(new WaitingConfirmFragment());
                            }
                        }, () ->
                        {
                            String dangKyID = paymentCode.getIdDangKy();
                            Bundle b = new Bundle();
                            b.putString("dangKyID", dangKyID);
                            b.putBoolean("checkbtnQuayVeHome", false);
                            Fragment paymentProcessFragment = new PaymentProcessingFragment();
                            paymentProcessFragment.setArguments(b);

                            if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                                return;
                            }
                            ((PaymentActivity) getActivity()).replaceFragment(paymentProcessFragment);
                        },false);
            }else {
                DialogUtils.showPaymentConfirmDialog(context, String.valueOf(param.getMaDangKy()), String.valueOf(param.getMaThanhToan()),
                        FormatUtils.formatMoneyFromInt(param.getTongTien()) + " đ","SMS",
                        () -> sendSmsMessage(message),
                        () -> {
                            // Here the fee refetch uses the registration id from paymentCode and
                            // "1", instead of the patient id and "0" used in
                            // onMaThanhToanReceived.
                            if (diseaseRegistrationParam != null)
                                presenter.getPhiDichVuV2(paymentCode.getIdDangKy(), requestCode, "1", diseaseRegistrationParam.getMaYeuCauKham());
                        }, () -> {
                    if (activity != null && activity instanceof PaymentActivity) {
                        ((PaymentActivity) activity).replaceFragment(new WaitingConfirmFragment());
                    }
                },false);
            }
        }
        else {
            Fragment paymentSuccessFragment;
            // An unconfirmed code (getDaXacNhan not 1) empties successMessage before it goes into
            // the bundle. Because the field is cleared, later screens built from it also get the
            // empty text.
            if(param.getDaXacNhan().intValue() != 1){
                successMessage = "";
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("dangKyKhamBenhParam", diseaseRegistrationParam);
            bundle.putSerializable("maThanhToanParam", param);
            bundle.putString("msgSuccess", successMessage);
            bundle.putSerializable("cauHinhCSYT", smsConfig);
            paymentSuccessFragment = new PaymentSuccessFragment();
            paymentSuccessFragment.setArguments(bundle);
            if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                return;
            }
            ((PaymentActivity) getActivity()).replaceFragment(paymentSuccessFragment);
        }
    }

    @Override
    public void onMaThanhToanHis(MaThanhToanHIS param) {
        setLoaderState2(1, confirmButton);
        if (dayRegistrationParam != null && dayRegistrationParam.getTongTienThanhToan() != NO_VALUE) {
            // Method 0 shows the VNPT Pay dialog and method 1 the SMS dialog. onEnableSmsList sets
            // 0 when the facility disables SMS. Any other method value returns with no dialog and
            // no navigation.
            if(dayRegistrationParam.getHinhThucThanhToan() == 0){
                DialogUtils.showPaymentConfirmDialog(context, param.getMaDangKyHis(), param.getMaThanhToan(),
                        FormatUtils.formatMoneyFromString(param.getSoTien()) + " đ","VNPT Pay",
                        () -> presenter.loadPaymentCode(param.getMaDangKyHis()),
                        () -> {

                        }, () ->
                        {
                            String dangKyID = param.getMaDangKyHis();
                            Bundle b = new Bundle();
                            b.putString("dangKyID", dangKyID);
                            b.putBoolean("checkbtnQuayVeHome", false);
                            Fragment paymentProcessFragment = new PaymentProcessingFragment();
                            paymentProcessFragment.setArguments(b);

                            if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                                return;
                            }
                            ((PaymentActivity) getActivity()).replaceFragment(paymentProcessFragment);
                        },true);
            } else if(dayRegistrationParam.getHinhThucThanhToan() == 1){
                DialogUtils.showPaymentConfirmDialog(context, param.getMaDangKyHis(), param.getMaThanhToan(),
                        FormatUtils.formatMoneyFromString(param.getSoTien()) + " đ","SMS",
                        () -> presenter.loadPaymentCode(param.getMaDangKyHis()),
                        () -> {

                        }, () -> {
                        },true);
            } else
                return;

        } else {
            // With nothing to pay, only the day registration is passed to the waiting screen.
            Fragment waitingFragment;
            Bundle b = new Bundle();
            b.putSerializable("dangKyKhamNgayParam", dayRegistrationParam);
            waitingFragment = new WaitingConfirmFragment();
            waitingFragment.setArguments(b);
            if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                return;
            }
            ((PaymentActivity) getActivity()).replaceFragment(waitingFragment);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setLoaderState2(0, null);

        // back from VNPT Pay
        if (requestCode == 10017) {
            if (resultCode == Activity.RESULT_OK) {

                Fragment paymentSuccessFragment;

                // After a successful payment, the booking kind is picked in this order: day,
                // offline, appointment, disease param, follow-up. This differs from the order in
                // onViewReady, so a fragment with several params set can pick differently here.
                if (dayRegistrationParam != null) {
                    // for day registration
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dangKyKhamNgayParam", dayRegistrationParam);
                    bundle.putSerializable("maThanhToanParam", paymentCode);
                    paymentSuccessFragment = new PaymentSuccessFragment();
                    paymentSuccessFragment.setArguments(bundle);
                    if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                        return;
                    }
                } else if (offlineRegistrationParam != null ){
                    // for offline registration
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dangKyKhamOfflineParam", offlineRegistrationParam);
                    bundle.putSerializable("maThanhToanParam", paymentCode);
                    paymentSuccessFragment = new PaymentSuccessFragment();
                    paymentSuccessFragment.setArguments(bundle);
                    if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                        return;
                    }
                } else if ( appointment != null) {
                    // A disease appointment goes to the processing screen with the appointment's
                    // row id, and the flag is false. A plain appointment goes to the success
                    // screen with the appointment and paymentCode.
                    if (isDiseaseBooking) {
                        // for appoint disease booking
                        String dangKyID = appointment.getROW_ID_DANGKY();
                        Bundle b = new Bundle();
                        b.putString("dangKyID", dangKyID);
                        b.putBoolean("checkbtnQuayVeHome", false);
                        paymentSuccessFragment = new PaymentProcessingFragment();
                        paymentSuccessFragment.setArguments(b);

                        if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                            return;
                        }
                    } else {
                        // for appoint hospital booking
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("lichHenKhamParam", appointment);
                        bundle.putSerializable("maThanhToanParam", paymentCode);
                        paymentSuccessFragment = new PaymentSuccessFragment();
                        paymentSuccessFragment.setArguments(bundle);
                        if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                            return;
                        }
                    }
                } else if (diseaseRegistrationParam != null) {
                    // for appoint disease booking
                    String dangKyID = paymentCode.getIdDangKy();
                    Bundle b = new Bundle();
                    b.putString("dangKyID", dangKyID);
                    b.putBoolean("checkbtnQuayVeHome", true);
                    paymentSuccessFragment = new PaymentProcessingFragment();
                    paymentSuccessFragment.setArguments(b);

                    if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                        return;
                    }
                } else if (followUpParam != null && followUpScheduleParam != null ){
                    // for follow-up booking
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datLichTaiKhamParam", followUpParam);
                    bundle.putSerializable("lichTaiKhamParam", followUpScheduleParam);
                    bundle.putSerializable("maThanhToanParam", paymentCode);
                    paymentSuccessFragment = new PaymentSuccessFragment();
                    paymentSuccessFragment.setArguments(bundle);
                    if (getActivity() == null || !(getActivity() instanceof PaymentActivity)) {
                        return;
                    }
                } else {
                    // When no booking kind matches, the method returns without navigating.
                    return;
                }
                ((PaymentActivity) getActivity()).replaceFragment(paymentSuccessFragment);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled checkout is handled by booking kind. Any result code other than OK
                // or CANCELED does nothing.
                if (dayRegistrationParam != null) {
                    // for day registration
                    Intent intent = new Intent(getActivity(), DangNhapActivity_.class);
                    // NEW_TASK together with CLEAR_TASK replaces the whole task with the login
                    // screen, so the payment screens are removed from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivityForResult(intent, Activity.RESULT_OK);
                } else if (isDiseaseBooking) {
                    // for disease booking
                    DialogUtils.showPaymentConfirmDialog(context, String.valueOf(paymentCode.getMaDangKy()), String.valueOf(paymentCode.getMaThanhToan()),
                            FormatUtils.formatMoneyFromInt(paymentCode.getTongTien()) + " đ","VNPT Pay",
                            () -> presenter.fetchPaymentStep(paymentCode.getMaDangKy()),
                            () -> activity.finish(), () -> {
                                if (activity != null && activity instanceof PaymentActivity) {
                                ((PaymentActivity) activity).replaceFragment(new WaitingConfirmFragment());
                            }
                        },false);
                } else {
                    // For the other kinds, the offline dialog reopens. It uses the stored
                    // registration's payment object when that object has a payment code, and falls
                    // back to paymentCode otherwise.
                    if ( registrationInfo != null && registrationInfo.getThanhToan().getMaThanhToan() != null)
                        showOfflinePaymentDialog(context, registrationInfo.getThanhToan(), isSmsEnabled);
                    else
                        showOfflinePaymentDialog(context, paymentCode, isSmsEnabled);
                }
            }
        }
    }




    @Override
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public void onPhiDichVu(PhiDichVu param) {
        setLoaderState2(1, confirmButton);
        if (dayRegistrationParam != null) {
            // A day registration keeps only the payable total. onMaThanhToanHis compares this
            // total with NO_VALUE to decide whether to show the payment dialog.
            dayRegistrationParam.setTongTienThanhToan(param.getTongTienThanhToan());
        } else if (followUpParam != null) {
            followUpParam.setPhiDichVu(param.getChiTietChiPhi());
            followUpParam.setTongTienThanhToan(param.getTongTienThanhToan());
            followUpParam.setTongPhiDichVu(param.getTongPhiDichVu());
        } else if (isDiseaseBooking) {
            diseaseRegistrationParam.setPhiDichVu(param.getChiTietChiPhi());
        } else if (offlineRegistrationParam != null) {
            offlineRegistrationParam.setPhiDichVu(param.getChiTietChiPhi());
            offlineRegistrationParam.setTongPhiDichVu(param.getTongTienThanhToan());
        }
        // As in onThongTinDangKyKham, the rows change only when the new list is non-empty. The
        // totals below are updated in every case.
        feeItems = param.getChiTietChiPhi();
         if(feeItems != null && feeItems.size() > 0) {
            feeAdapter.items = feeItems;
            feeAdapter.notifyDataSetChanged();
        }
        totalAmount = param.getTongTienThanhToan();
        // A total of zero unchecks and disables both payment icons and sets paymentMethod to -1.
        // Nothing in this method enables the icons again if a later fee load returns a non-zero
        // total.
        if(totalAmount == 0){
            smsIcon.setImageResource(R.drawable.ic_sms_uncheck);
            smsIcon.setEnabled(false);
            vnptPayIcon.setImageResource(R.drawable.ic_vnptpay_uncheck);
            vnptPayIcon.setEnabled(false);
            paymentMethod = -1;
        }
        totalText.setText(FormatUtils.formatMoneyFromInt(totalAmount) + " đ");
        totalAmountText.setText(FormatUtils.formatMoneyFromInt(totalAmount) + " đ");
        discountText.setText(FormatUtils.formatMoneyFromInt(param.getTongTienKhuyenMai()) + " đ");
        // The settings lookup runs after every fee load, including the refetch from the SMS
        // dialog. onEnableSmsList may therefore run more than once and overwrite the flags.
        ListCsytParam listCsytParam = new ListCsytParam();
        if(hospitalCode != null && !hospitalCode.isEmpty()){
            listCsytParam.getListCsyt().add(hospitalCode);
            presenter.traCuuCauHinhCsyt(listCsytParam);
            String content = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(confirmButton, content);
        }
    }

    @Override
    public void onEnableSmsList(ArrayList<EnableSmsParam> listParam){
        if(listParam != null && listParam.size() > 0) {
            smsConfig = listParam.get(0);
            // SMS stays available only when the switch is exactly "1". For null or any other
            // value, the icon is hidden, VNPT Pay is checked, and method 0 is written to
            // repayParam if present, or else to the day registration.
            if(listParam.get(0).getEnable8X88() == null || !listParam.get(0).getEnable8X88().equals("1")) {
                smsIcon.setVisibility(View.GONE);
                isSmsEnabled = false;
                vnptPayIcon.setImageResource(R.drawable.ic_vnptpay_check);
                paymentMethod = 0;
                if(repayParam != null){
                    repayParam.setHinhThucThanhToan(paymentMethod);
                } else {
                    if(dayRegistrationParam != null){
                        dayRegistrationParam.setHinhThucThanhToan(paymentMethod);
                    }
                }
            }
            else {
                smsIcon.setVisibility(View.VISIBLE);
                isSmsEnabled = true;
            }
            // showSttHistory is true only for exactly "1". Null or any other value gives false.
            if(listParam.get(0).getShowSttHis() == null || !listParam.get(0).getShowSttHis().equals("1")){
                showSttHistory = false;
            }
            else {
                showSttHistory = true;
            }
            // These two link flags are the reverse: they default to true and become false only for
            // exactly "0". For example, null gives true, "1" gives true, and "0" gives false.
            if(listParam.get(0).getShowMlkCsytHis() == null || !listParam.get(0).getShowMlkCsytHis().equals("0"))
                showMlkCsyt = true;
            else {
                showMlkCsyt = false;
            }
            // Offline registrations that are not disease bookings get the facility (Csyt) flag,
            // while disease bookings below get the Tvtx flag.
            if(!isDiseaseBooking && offlineRegistrationParam != null){
                offlineRegistrationParam.setEnableMlk(showMlkCsyt);
            }
            if(listParam.get(0).getShowMlkTvtxHis() == null || !listParam.get(0).getShowMlkTvtxHis().equals("0"))
                showMlkTvtx = true;
            else {
                showMlkTvtx = false;
            }
            if(isDiseaseBooking){
                if(diseaseRegistrationParam != null){
                    diseaseRegistrationParam.setEnableMlk(showMlkTvtx);
                }
            }
            if(listParam.size() > 0) {
                // Disease bookings take the Tvtx success text and the others take the Csyt text.
                // Both getters must return non-null, because length() is called on them. An empty
                // text keeps the previous successMessage.
                if (isDiseaseBooking && listParam.get(0).getMsgSuccessTvtx().length() > 0) {
                    successMessage = listParam.get(0).getMsgSuccessTvtx();
                } else if (!isDiseaseBooking && listParam.get(0).getMsgSuccessCsyt().length() > 0) {
                    successMessage = listParam.get(0).getMsgSuccessCsyt();
                }
            }
        }
        // The loader is reset here even when the list was empty.
        setLoaderState2(1, confirmButton);
    }
    /**
     * Opens the user's messaging app with the number from the smsto URI and the body prefilled
     * through the "sms_body" extra. The user still has to send the message. If no app can handle
     * the intent, nothing happens.
     */
    public void sendSmsMessage(String body) {
        final String SMS_TO = "smsto: 8588";
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse(SMS_TO));
        smsIntent.putExtra("sms_body", body);
        if (smsIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivity(smsIntent);
        }
    }

    @Override
    public void onNetworkError(Constants.NetworkError networkError) {
        setLoaderState2(2, confirmButton);
        handleNetworkError2(networkError, false);
    }

    @Override
    public void onNetworkErrorShown(Constants.NetworkError networkError) {
        setLoaderState2(2, confirmButton);
        handleNetworkError2(networkError, false);
    }

    @Override
    public void onPaymentError(Constants.NetworkError networkError)  {
        setLoaderState2(2, confirmButton);
        handleNetworkError2(networkError, false);
    }

    @Override
    public void onVnptPayResult(VNPTPayParam param) {
        Intent iWeb = new Intent(context, WebViewActivity_.class);
        iWeb.putExtra("URL", param.getUrlRedirect());
        startActivityForResult(iWeb, 10017);
    }

}
