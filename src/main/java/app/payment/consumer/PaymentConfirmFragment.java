/*
 * Payment confirmation screen for a booking. onCreate copies up to six request objects, two flags
 * and two strings from the arguments, and bindViews finds the views and attaches click handlers.
 * The confirm button then picks a presenter call by checking which of those objects are non-null.
 * The two payment icons record the chosen method in paymentMethod and in repayParam or
 * dayRegistrationParam, which the confirm handler checks before submitting. Views are found
 * through rootView, so binding must happen between onCreateView and onDestroyView, which clears
 * every bound reference.
 */
package app.payment.consumer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.KhuyenMai;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;

import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class PaymentConfirmFragment extends BookingPaymentFragment implements ViewFinder, ViewBinder {
    /**
     * The value 0 serves three purposes below: the method code stored by vnptPayIcon, the zero
     * voucher and discount amount, and the value passed to setEnable8X88 when isSmsEnabled is
     * false.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * This becomes AccountStore.currentInstance only while onCreate runs, and it is notified with
     * this fragment once the view has been created.
     */
    public final AccountStore viewInjector = new AccountStore(7);
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier while the arguments are injected
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = viewInjector;
        AccountStore.addListener(this);
        // Every key is optional. A missing key leaves the inherited field unchanged, and those
        // fields later decide which branch the confirm button takes.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("dangKyKhamNgayParam"))
                dayRegistrationParam = (DangKyKhamNgayParam) args.getSerializable("dangKyKhamNgayParam");
            if (args.containsKey("dangKyKhamBenhParam"))
                diseaseRegistrationParam = (DangKyKhamBenhParam) args.getSerializable("dangKyKhamBenhParam");
            if (args.containsKey("dangKyKhamOfflineParam"))
                offlineRegistrationParam = (DangKyKhamOfflineParam) args.getSerializable("dangKyKhamOfflineParam");
            if (args.containsKey("lichHenKhamParam"))
                appointment = (LichHenKham) args.getSerializable("lichHenKhamParam");
            if (args.containsKey("datLichTaiKhamParam"))
                followUpParam = (DatLichTaiKhamParam) args.getSerializable("datLichTaiKhamParam");
            if (args.containsKey("lichTaiKhamParam"))
                followUpScheduleParam = (LichTaiKhamParam) args.getSerializable("lichTaiKhamParam");
            // The "thanhToan" argument sets isLoaded. In the confirm handler, isLoaded selects
            // confirmDangKyKhamBenh or dangKyKhamOffline instead of dangKyKhamBenh.
            if (args.containsKey("thanhToan"))
                isLoaded = args.getBoolean("thanhToan");
            // The "khamOnline" argument sets isDiseaseBooking. When it is true and paymentMethod
            // equals -2, the confirm button only shows a toast and sends nothing.
            if (args.containsKey("khamOnline"))
                isDiseaseBooking = args.getBoolean("khamOnline");
            if (args.containsKey("taiKham"))
                args.getBoolean("taiKham");
            if (args.containsKey("tenBenhVien")) hospitalName = args.getString("tenBenhVien");
            if (args.containsKey("maCSYT")) hospitalCode = args.getString("maCSYT");
        }
        // The arguments are applied before super.onCreate, so the superclass already sees them.
        // Restoring the saved instance afterwards returns the static field to the value it had
        // before this fragment.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public PaymentConfirmFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made through this
        // finder in bindViews only succeed while the root view exists.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes priority; fragment_thanh_toan is inflated only
        // when the superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thanh_toan, container, false);
        }
        return rootView;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // These fields are inherited from BookingPaymentFragment. An id that is not found yields
        // null, which is why each listener below is attached only after a null check.
        patientNameText = finder.findViewById(R.id.tvHoTen);
        timeText = finder.findViewById(R.id.tvNgayDatLich);
        hospitalText = finder.findViewById(R.id.tvBenhVien);
        requestText = finder.findViewById(R.id.tvYeuCauKham);
        roomText = finder.findViewById(R.id.tvPhongKham);
        discountText = finder.findViewById(R.id.tvKhuyenMai);
        feeText = finder.findViewById(R.id.tvMaKM);
        totalText = finder.findViewById(R.id.tvTongChiPhi);
        totalAmountText = finder.findViewById(R.id.tvTongCong);
        termsText = finder.findViewById(R.id.tvDieuKhoan);
        vnptPayIcon = finder.findViewById(R.id.btnVnptPay);
        smsIcon = finder.findViewById(R.id.btnTinNhan);
        confirmButton = finder.findViewById(R.id.btnLuu);
        feeRecycler = finder.findViewById(R.id.rvKhoanMuc);
        paymentSection = finder.findViewById(R.id.llHinhThucTT);
        feeSection = finder.findViewById(R.id.llChonHinhThucTT);
        roomLayout = finder.findViewById(R.id.llPhongKham);
        doctorLayout = finder.findViewById(R.id.llBacSi);
        serviceLayout = finder.findViewById(R.id.llLoaiKham);
        doctorText = finder.findViewById(R.id.tvBacSi);
        View backView = finder.findViewById(R.id.btnBack);
        View cancelView = finder.findViewById(R.id.tvHuy);
        if (confirmButton != null) confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The branches are checked in this order: dayRegistrationParam, then appointment,
                // then followUpParam, then the plain registration paths. Example: with
                // dayRegistrationParam, appointment and followUpParam all null, isLoaded true and
                // isDiseaseBooking false, a click sends offlineRegistrationParam to
                // dangKyKhamOffline.
                if (!isDiseaseBooking || paymentMethod != -2) {
                    if (dayRegistrationParam == null) {
                        if (appointment != null) {
                            // With an appointment present, isDiseaseBooking chooses between a
                            // thanhToanLai request built from repayParam and the offline payment
                            // flow.
                            if (isDiseaseBooking) {
                                String content = getResources().getString(R.string.dang_tai_du_lieu);
                                showLoader2(confirmButton, content);
                                presenter.thanhToanLai(repayParam);
                            } else {
                                // If registrationInfo already has a payment code, the offline
                                // payment dialog opens and the screen stays. Otherwise the success
                                // screen is built from the current fields.
                                if (registrationInfo.getThanhToan() != null && registrationInfo.getThanhToan().getMaThanhToan() != null)
                                    showOfflinePaymentDialog(context, registrationInfo.getThanhToan(), isSmsEnabled);
                                else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("dangKyKhamOfflineParam", offlineRegistrationParam);
                                    bundle.putSerializable("maThanhToanParam", paymentCode);
                                    bundle.putString("tenBenhVien", hospitalName);
                                    bundle.putString("msgSuccess", successMessage);
                                    bundle.putSerializable("cauHinhCSYT", smsConfig);
                                    Fragment thanhToanThanhCongFragment = new PaymentSuccessFragment();
                                    thanhToanThanhCongFragment.setArguments(bundle);
                                    // The success fragment is shown only when the host is a
                                    // PaymentActivity; with any other host, the click has no
                                    // visible effect.
                                    if (getActivity() != null && getActivity() instanceof PaymentActivity)
                                        ((PaymentActivity) getActivity()).replaceFragment(thanhToanThanhCongFragment);
                                }
                            }
                        } else if (followUpParam != null) {
                            String content = getResources().getString(R.string.dang_tai_du_lieu);
                            showLoader2(confirmButton, content);
                            // A blank voucher with a zero amount and a zero discount total are
                            // attached, so this follow-up request always carries no discount.
                            KhuyenMai voucher = new KhuyenMai();
                            voucher.setMaKhuyenMai("");
                            voucher.setSoTien(DEFAULT_MODE);
                            followUpParam.setKhuyenMai(voucher);
                            followUpParam.setTongTienKhuyenMai(DEFAULT_MODE);
                            presenter.datLichTaiKham(followUpParam);
                        } else {
                            String content = getResources().getString(R.string.dang_tai_du_lieu);
                            showLoader2(confirmButton, content);
                            KhuyenMai voucher = new KhuyenMai();
                            voucher.setMaKhuyenMai("");
                            voucher.setSoTien(DEFAULT_MODE);
                            // isLoaded and isDiseaseBooking choose the request. True and true send
                            // diseaseRegistrationParam to confirmDangKyKhamBenh. True and false
                            // send offlineRegistrationParam to dangKyKhamOffline. When isLoaded is
                            // false, diseaseRegistrationParam goes to dangKyKhamBenh whatever
                            // isDiseaseBooking is.
                            if (isLoaded) {
                                if (isDiseaseBooking) {
                                    // setTongPhiDichVu and setTongTienThanhToan both receive
                                    // totalAmount, and setTongTienKhuyenMai receives 0. For
                                    // example, a totalAmount of 150000 gives 150000, 0 and 150000.
                                    diseaseRegistrationParam.setTongPhiDichVu(totalAmount);
                                    diseaseRegistrationParam.setTongTienKhuyenMai(0);
                                    diseaseRegistrationParam.setKhuyenMai(voucher);
                                    diseaseRegistrationParam.setHinhThucThanhToan(paymentMethod);
                                    diseaseRegistrationParam.setTongTienThanhToan(totalAmount);
                                    presenter.confirmDangKyKhamBenh(diseaseRegistrationParam);
                                } else {
                                    offlineRegistrationParam.setTongPhiDichVu(totalAmount);
                                    offlineRegistrationParam.setTongTienKhuyenMai(DEFAULT_MODE);
                                    offlineRegistrationParam.setKhuyenMai(voucher);
                                    offlineRegistrationParam.setTongTienThanhToan(totalAmount);
                                    // isSmsEnabled is sent to setEnable8X88 as 1 or 0.
                                    if (isSmsEnabled) {
                                        offlineRegistrationParam.setEnable8X88(1);
                                    } else {
                                        offlineRegistrationParam.setEnable8X88(DEFAULT_MODE);
                                    }
                                    // showSttHistory is passed through as it is.
                                    offlineRegistrationParam.setEnableSTT(showSttHistory);
                                    presenter.dangKyKhamOffline(offlineRegistrationParam);
                                }
                            } else {
                                diseaseRegistrationParam.setTongPhiDichVu(totalAmount);
                                diseaseRegistrationParam.setTongTienKhuyenMai(0);
                                diseaseRegistrationParam.setKhuyenMai(voucher);
                                diseaseRegistrationParam.setHinhThucThanhToan(paymentMethod);
                                diseaseRegistrationParam.setTongTienThanhToan(totalAmount);
                                presenter.dangKyKhamBenh(diseaseRegistrationParam);
                            }
                        }
                    } else {
                        String content;
                        // A zero total skips the method check: the method is forced to -1 and the
                        // request is sent at once. A non-zero total needs a method already on
                        // dayRegistrationParam; the payment icons set one only when repayParam is
                        // null. Examples: a total of 0 sends with method -1, 50000 with method 1
                        // sends, and 50000 with no method only shows the toast.
                        if (dayRegistrationParam.getTongTienThanhToan() == DEFAULT_MODE) {
                            dayRegistrationParam.setHinhThucThanhToan(-1);
                            content = getResources().getString(R.string.dang_tai_du_lieu);
                            showLoader2(confirmButton, content);
                            presenter.dangKyKhamAnDanh(dayRegistrationParam);
                        } else if (dayRegistrationParam.getHinhThucThanhToan() != null) {
                            content = getResources().getString(R.string.dang_tai_du_lieu);
                            showLoader2(confirmButton, content);
                            presenter.dangKyKhamAnDanh(dayRegistrationParam);
                        } else {
                            Toast.makeText(context, "Vui lòng chọn 1 hình thức thanh toán", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(context, "Vui lòng chọn 1 hình thức thanh toán", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (vnptPayIcon != null) vnptPayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Each icon swaps both images so only one looks checked. It then stores its code
                // in paymentMethod and in repayParam if that exists, otherwise in
                // dayRegistrationParam if that exists.
                vnptPayIcon.setImageResource(R.drawable.ic_vnptpay_check);
                smsIcon.setImageResource(R.drawable.ic_sms_uncheck);
                paymentMethod = DEFAULT_MODE;
                if (repayParam != null) {
                    repayParam.setHinhThucThanhToan(DEFAULT_MODE);
                } else {
                    if (dayRegistrationParam != null) {
                        dayRegistrationParam.setHinhThucThanhToan(DEFAULT_MODE);
                    }
                }
            }
        });
        if (smsIcon != null) smsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                smsIcon.setImageResource(R.drawable.ic_sms_check);
                vnptPayIcon.setImageResource(R.drawable.ic_vnptpay_uncheck);
                // smsIcon stores code 1. Any stored value other than -2 lets the confirm button's
                // disease-booking check pass.
                paymentMethod = 1;
                if (repayParam != null) {
                    repayParam.setHinhThucThanhToan(1);
                } else {
                    if (dayRegistrationParam != null) {
                        dayRegistrationParam.setHinhThucThanhToan(1);
                    }
                }
            }
        });
        if (backView != null) backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Back finishes the host activity directly, without the confirmation step that the
                // cancel text uses.
                activity.finish();
            }
        });
        if (cancelView != null) cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Cancel asks for confirmation first; ReturnHomeAction's onConfirm then calls
                // returnToMain.
                DialogUtils.showConfirmDialogNonCancelable(context, getString(R.string.thong_bao), getString(R.string.thong_bao_xac_nhan_luu), getString(R.string.huy), null, getString(R.string.dongy), new ReturnHomeAction(PaymentConfirmFragment.this, 0));
            }
        });
        if (feeText != null) feeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
        // setupViews comes last, after every view is found and every listener is attached.
        setupViews();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Every bound view is cleared so the fragment keeps no views after its view is destroyed;
        // bindViews has to run again before any of them are used.
        rootView = null;
        patientNameText = null;
        timeText = null;
        hospitalText = null;
        requestText = null;
        roomText = null;
        discountText = null;
        feeText = null;
        totalText = null;
        totalAmountText = null;
        termsText = null;
        vnptPayIcon = null;
        smsIcon = null;
        confirmButton = null;
        feeRecycler = null;
        paymentSection = null;
        feeSection = null;
        roomLayout = null;
        doctorLayout = null;
        serviceLayout = null;
        doctorText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewInjector is notified after super.onViewCreated, by which time onCreateView has
        // already set rootView for lookups.
        viewInjector.notifyListeners(this);
    }
}
