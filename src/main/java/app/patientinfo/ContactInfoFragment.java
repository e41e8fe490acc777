package app.patientinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.data.calls.AccountManager;
import app.drm.DrmHelper;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import java.util.HashMap;

import dorrinex.NumberParser;
import qrscan.QrScanIntegrator;
import viewnotifier.ViewNotifier;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ContactInfoFragment extends PersonInfoFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_FLAG = 0;

    public final ViewNotifier stateStore = new ViewNotifier(7);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ViewNotifier.current points at this fragment's store only while register and
        // super.onCreate run. The previous value is put back at the end, so the switch does not
        // outlive this call.
        ViewNotifier previous = ViewNotifier.current;
        ViewNotifier.current = stateStore;
        ViewNotifier.register(this);

        Bundle arguments = getArguments();
        // Each flag is read only when its key is present. A missing key leaves the field at
        // whatever value it already had.
        if (arguments != null) {
            if (arguments.containsKey("isCoGiayTo")) {
                this.isCoGiayTo = arguments.getBoolean("isCoGiayTo");
            }
            if (arguments.containsKey("isDefaultPatient")) {
                this.isDefaultPatient = arguments.getBoolean("isDefaultPatient");
            }
            if (arguments.containsKey("infoBHYT")) {
                arguments.getStringArray("infoBHYT");
            }
        }

        // Runs after the flags are read, so super.onCreate already sees isCoGiayTo and
        // isDefaultPatient.
        super.onCreate(savedInstanceState);
        ViewNotifier.current = previous;
    }

    public View rootView;

    public ContactInfoFragment() {
        new HashMap<>();
    }

    /**
     * Returns null before onCreateView has set rootView and after onDestroyView clears it. Callers
     * must handle null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int i) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(i);
    }

    /**
     * Each listener below is attached only if its view was found, so a layout without that id
     * simply gets no handler.
     */
    @Override
    public void bindViews(ViewFinder finder) {
        spnPhuongXa = finder.findView(R.id.spnPhuongXa);
        spnTinhThanh = finder.findView(R.id.spnTinhThanh);
        spnQuanHuyen = finder.findView(R.id.spnQuanHuyen);
        edtDiaChi = finder.findView(R.id.edtDiaChi);
        btnLuu = finder.findView(R.id.btnLuu);
        ivBack = finder.findView(R.id.ivBack);
        cbDungThuBHYT = finder.findView(R.id.cbDungThuBHYT);
        tvBHYT = finder.findView(R.id.tvBHYT);
        tvAnhBH = finder.findView(R.id.tvAnhBH);
        ivBH = finder.findView(R.id.ivBH);
        edtSoBHYT = finder.findView(R.id.edtSoBHYT);
        scThongTin = finder.findView(R.id.scThongTin);
        ivAnhBH = finder.findView(R.id.ivAnhBH);
        tvAnhBHYT = finder.findView(R.id.tvAnhBHYT);
        cbSuDungTtllNguoiDK = finder.findView(R.id.cbSuDungTtllNguoiDK);
        edtHoVaTen = finder.findView(R.id.edtHoVaTen);
        edtSdt = finder.findView(R.id.edtSdt);
        spnMoiQuanHe = finder.findView(R.id.spnMoiQuanHe);
        rlBHYT_KGT = finder.findView(R.id.rlBHYT_KGT);
        layoutBHYT = finder.findView(R.id.layoutBHYT);
        llAnhMacDinh = finder.findView(R.id.llAnhMacDinh);
        rlBHYT = finder.findView(R.id.rlBHYT);
        llMatheBHYT = finder.findView(R.id.llMatheBHYT);
        llNguoiThan = finder.findView(R.id.llNguoiThan);
        View quetQr = finder.findView(R.id.imgQRcode);
        if (quetQr != null) {
            quetQr.setOnClickListener(v -> {
                QrScanIntegrator integrator = QrScanIntegrator.forFragment(this);
                integrator.configureOrientation();
                integrator.configureBeep();
                integrator.captureActivity = CaptureActivity.class;
                integrator.configureCamera();
                integrator.configureResultImage();
                // The scan accepts only QR codes.
                integrator.setDesiredBarcodeFormats("QR_CODE");
                integrator.setPrompt(getString(R.string.quet_bhyt));
                integrator.initiateScan();
            });
        }
        if (rlBHYT != null) {
            // rlBHYT and rlBHYT_KGT open the same chooser with the same "postion" value of 1. The
            // key is spelled as the dialog reads it.
            rlBHYT.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("postion", 1);
                androidx.fragment.app.m_2.e(bundle)
                        .show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");

            });
        }
        if (rlBHYT_KGT != null) {
            rlBHYT_KGT.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("postion", 1);
                androidx.fragment.app.m_2.e(bundle)
                        .show(getChildFragmentManager(), "ImgChooseBottomDialogFragment");
            });
        }
        if (btnLuu != null) {
            btnLuu.setOnClickListener(v -> {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Only called when the input service exists and some view holds focus.
                if (inputMethodManager != null && activity.getCurrentFocus() != null) {
                    androidx.biometric.b0_2.h(activity, inputMethodManager, 0);
                }

                // Every check below runs even after an earlier one fails, so all field errors show
                // at once. The flag only ever goes from true to false.
                boolean isValidBHYT = true;

                AddPatientParam addPatientParam = presenter.getPatientParam();

                // When the relationship is "Bản thân" (self), no relationship choice is required.
                if (presenter.getPatientParam().getMoiQuanHe().equals("Bản thân")) {
                    spnMoiQuanHe.setErrorText(null);
                } else if (spnMoiQuanHe.getTag() == null || String.valueOf(spnMoiQuanHe.getTag()).isEmpty()) {
                    isValidBHYT = false;
                    spnMoiQuanHe.setErrorText("Bạn chưa chọn Mối quan hệ");

                    scrollToView(scThongTin, spnMoiQuanHe);
                } else {
                    spnMoiQuanHe.setErrorText(null);
                }

                // A spinner counts as chosen only when its tag is non-null and its string form is
                // non-empty.
                if (spnTinhThanh.getTag() == null || String.valueOf(spnTinhThanh.getTag()).isEmpty()) {
                    isValidBHYT = false;
                    spnTinhThanh.setErrorText("Bạn chưa chọn Tỉnh thành");
                } else {
                    spnTinhThanh.setErrorText(null);
                }

                if (spnPhuongXa.getTag() == null || String.valueOf(spnPhuongXa.getTag()).isEmpty()) {
                    isValidBHYT = false;
                    spnPhuongXa.setErrorText("Bạn chưa chọn Phường xã");
                } else {
                    spnPhuongXa.setErrorText(null);
                }

                if (DrmHelper.isTextEmpty(edtDiaChi)) {
                    isValidBHYT = false;
                    edtDiaChi.setError(getString(R.string.chua_nhap_so_nha));
                } else {
                    edtDiaChi.setError(null);
                    // The address is copied into the param only when the field is non-empty.
                    addPatientParam.setAddress(edtDiaChi.getEditableText().toString());
                }

                if (DrmHelper.isTextEmpty(edtHoVaTen)) {
                    isValidBHYT = false;
                    edtHoVaTen.setError(getString(R.string.chua_nhap_ho_ten));
                } else {
                    edtHoVaTen.setError(null);
                }

                if (DrmHelper.isTextEmpty(edtSdt)) {
                    isValidBHYT = false;
                    edtSdt.setError(getString(R.string.chua_nhap_sdt));
                } else {
                    edtSdt.setError(null);
                }

                // With insurance on, both the card number and a card image are required.
                if (cbDungThuBHYT.isChecked()) {
                    if (DrmHelper.isTextEmpty(edtSoBHYT)) {
                        edtSoBHYT.setError("Bạn chưa nhập số thẻ BHYT");
                        // Scrolls to this field only when nothing checked before it has failed.
                        if (isValidBHYT) {
                            scrollToView(scThongTin, edtSoBHYT);
                        }
                        isValidBHYT = false;
                    } else {
                        edtSoBHYT.setError(null);
                        addPatientParam.setSoBHYT(edtSoBHYT.getEditableText().toString());
                    }

                    if (presenter.getBhytFile() == null) {
                        tvAnhBHYT.setError("Thẻ BHYT");
                        // The image error goes on a different label depending on isCoGiayTo. The
                        // scroll target follows the same choice.
                        if (isCoGiayTo) {
                            tvAnhBH.setError(getString(R.string.chuanhap_thongtin));
                        } else {
                            tvBHYT.setError(getString(R.string.chupanh_bhyt));
                        }
                        if (isValidBHYT) {
                            scrollToView(scThongTin, isCoGiayTo ? tvAnhBH : tvBHYT);
                        }
                        isValidBHYT = false;

                    } else {
                        tvBHYT.setError(null);
                        tvAnhBH.setError(null);
                    }
                } else {
                    tvAnhBH.setError(null);
                    edtSoBHYT.setError(null);
                    addPatientParam.setSoBHYT("");
                    presenter.setBhytFile(null);
                }
                // These three values are written whether or not validation passed.
                presenter.getPatientParam().setCoBHYT(cbDungThuBHYT.isChecked());
                presenter.getPatientParam().setNguoiLienHe(edtHoVaTen.getEditableText().toString());
                presenter.getPatientParam().setSdtNguoiLienHe(edtSdt.getEditableText().toString());

                // Runs even when the number was found empty above, and may replace that error with
                // its own message. &= keeps any earlier failure.
                if (cbDungThuBHYT.isChecked()) {
                    isValidBHYT &= checkMatheBHYT();
                }

                // Moving to the insurance tab needs both the local checks and
                // presenter.canSubmit(). Either one failing shows the same toast.
                if (isValidBHYT && presenter.canSubmit()) {
                    setLoaderState(1, btnLuu);
                    hostActivity.showTab(hostActivity.currentTab = hostActivity.TAB_BHYT);
                } else {
                    Toast.makeText(getContext(), getString(R.string.chuanhap_thongtin), Toast.LENGTH_LONG).show();
                }

            });
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> {
                // currentTab is reset to 0 before that tab is shown.
                hostActivity.currentTab = 0;
                hostActivity.showTab(hostActivity.currentTab);
            });
        }
        if (cbDungThuBHYT != null) {
            // rlBHYT_KGT is hidden on every toggle, in both directions. The other two containers
            // follow the checkbox.
            cbDungThuBHYT.setOnCheckedChangeListener((v, b) -> {
                boolean isBHYT = cbDungThuBHYT.isChecked();
                rlBHYT_KGT.setVisibility(View.GONE);
                if (isBHYT) {
                    layoutBHYT.setVisibility(View.VISIBLE);
                    llMatheBHYT.setVisibility(View.VISIBLE);
                } else {
                    layoutBHYT.setVisibility(View.GONE);
                    llMatheBHYT.setVisibility(View.GONE);
                }
            });
        }
        if (cbSuDungTtllNguoiDK != null) {
            cbSuDungTtllNguoiDK.setOnCheckedChangeListener((compoundButton, b) -> {
                // Checking fills name and phone from the logged-in account. Unchecking clears both
                // fields, including anything typed by hand.
                if (cbSuDungTtllNguoiDK.isChecked()) {
                    edtHoVaTen.setText(AccountManager.getInstance().getAccount().getHoTen());
                    edtSdt.setText(AccountManager.getInstance().getAccount().getSoDienThoai());

                } else {
                    edtHoVaTen.setText("");
                    edtSdt.setText("");
                }
            });
        }
        setupViews();
    }

    // Insurance code: 15 chars, two Latin letters, then a priority digit from 1 to 5.
    private boolean checkMatheBHYT() {
        String soBHYT = edtSoBHYT.getEditableText().toString();
        char[] latinLetters = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
                'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        // Only the first three characters are checked. Example: "AB3" followed by 12 more
        // characters passes, because A and B are letters and 3 is in 1..5. Any other non-zero
        // length gets the format error.
        if (soBHYT.length() == 0) {
            edtSoBHYT.setError("Chưa nhập mã BHYT");
            return false;
        } else if (soBHYT.length() == 15) {
            String prefix = soBHYT.substring(0, 2);
            for (int index = 0; index < prefix.length(); index++) {
                // Only uppercase A–Z pass, so a lowercase prefix such as "ab" is rejected.
                if (!new String(latinLetters).contains(String.valueOf(prefix.charAt(index)))) {
                    edtSoBHYT.setError("2 ký tự đầu - Loại bảo hiểm - phải là chữ latinh");
                    return false;
                }
            }
            int priority = 0;
            // If the third character does not parse, priority stays 0 and fails the range check
            // below.
            try {
                priority = NumberParser.parseInt(soBHYT.substring(2, 3));
            } catch (Exception ignored) {
            }
            if (priority >= 1 && priority <= 5) {
                return true;
            }
            edtSoBHYT.setError(" ký tự thứ 3 - Độ ưu tiên - phải là số từ 1 đến 5");
            return false;
        } else {
            edtSoBHYT.setError("Mã BHYT không đúng định dạng ");
            return false;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from super is used when it returns one. Otherwise this fragment's own layout is
        // inflated. Either way it is stored for findView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thong_tin_lien_he, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference keeps the fragment from holding views past their lifetime.
        // findView returns null from here on.
        rootView = null;
        spnPhuongXa = null;
        spnTinhThanh = null;
        spnQuanHuyen = null;
        edtDiaChi = null;
        btnLuu = null;
        ivBack = null;
        cbDungThuBHYT = null;
        tvBHYT = null;
        tvAnhBH = null;
        ivBH = null;
        edtSoBHYT = null;
        scThongTin = null;
        ivAnhBH = null;
        tvAnhBHYT = null;
        cbSuDungTtllNguoiDK = null;
        edtHoVaTen = null;
        edtSdt = null;
        spnMoiQuanHe = null;
        rlBHYT_KGT = null;
        layoutBHYT = null;
        llAnhMacDinh = null;
        rlBHYT = null;
        llMatheBHYT = null;
        llNguoiThan = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the hierarchy from onCreateView is in place when the store is
        // notified.
        stateStore.notifyViewChanged(this);
    }

}
