/*
 * Shows one patient's personal profile and sends the user on to the next screen of whichever flow
 * opened it. Fields are set on the fragment before it is displayed. onViewReady fills the text
 * views from infoHSCN or infoPatient depending on the flow string, and adjusts the buttons for
 * preview mode. For the XEM_HOSO flow it asks profilePresenter for data, which comes back through
 * showProfiles, showMessage, showLoading, hideLoading or the network error callbacks.
 * navigateToNextScreen and goBack pick the next activity or fragment from flow and the
 * registration params, and onActivityResult turns scanned QR text into a ThemHoSoActivity_ launch
 * after camera permission is granted through Dexter.
 */
package app.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.PermissionListener;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import com.briveren.it3.ralvaza.ui.main.hssk.home.HSSKHomePageActivity_;
import com.briveren.it3.ralvaza.ui.main.iot.BluetoothActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.DangKyKhamCSYTHiS.DangKyKhamCSYTActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkytiemvaccine.DangKyTiemVaccineActivity_;
import com.briveren.it3.ralvaza.ui.main.tiensudiung.TienSuDiUngActivity_;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking2.PatientSelectFragment;
import app.dialog2.BarcodeUtils;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.listeners.MainActivity;
import app.ui5.ActionSheetDialog;
import timber.log.Timber;

/**
 * Receives presenter callbacks through the PatientProfilePresenter interface and back presses
 * through BaseActivity.BackPressedListener, which forwards to goBack. The annotation silences the
 * lint check on non-constant resource ids.
 */
@SuppressLint("NonConstantResourceId")
public class PatientInfoFragment extends BaseFragment implements BaseActivity.BackPressedListener, PatientProfilePresenter {

    /**
     * Created in onViewReady only when still null, so an instance handed in earlier through
     * onResult is kept.
     */
    public PatientProfileView profilePresenter;

    public ImageView imvQr;

    public LinearLayout layoutQrCode;

    /**
     * Filled by onViewReady or showProfiles. Address views are written only when their required
     * parts are present; otherwise they keep their previous text.
     */
    public TextView tvRelationShip, tvInsuranceNumber, tvInsuranceClinic, tvInsuranceClinicAddress, tvInsuranceValidDate, tvFullName, tvDateOfBirth, tvSex, tvDanToc, tvNational, tvJob, tvMobileNumber,
            tvCMNDNumber, tvPermanentAddress, tvCurrentAddress;

    // 0: quét thẻ BHYT, 1: quét CCCD
    public int scanMode;
    public Button btnOK;
    public LinearLayout layoutHSCN;

    /**
     * Profile shown in onViewReady unless flow is CAP_NHAT, and passed on as the hoSoCaNhan extra.
     * The TIEM_VACCINE, HO_SO_DI_UNG and xemBoSungThongTin paths of navigateToNextScreen call its
     * getters, so it must be set before those paths run.
     */
    public HoSoCaNhan infoHSCN;
    /**
     * When a registration param is present, chooses DangKyKhamBenhActivity_ over
     * DangKyKhamCSYTActivity_ in navigateToNextScreen; it is also sent as khamOnline after result
     * 10020.
     */
    public Boolean xemBoSungThongTin = false;
    /**
     * When true, the delete button is hidden, OK is shown and the bottom margin is removed, and
     * goBack pops or finishes instead of navigating.
     */
    public Boolean isPreview = false;
    public Boolean isKhaiBaoDen = true;
    /**
     * Flow key compared by string equality throughout; the empty default matches none of the named
     * flows.
     */
    public String flow = "";
    /**
     * Permanent-address parts for the infoPatient path. xaTT and tinhTT must both be non-blank for
     * that address to be shown, and all four parts are forwarded in the TIEM_VACCINE intent.
     */
    public String tinhTT = "";
    public String huyenTT = "";
    public String xaTT = "";
    public String dcTT = "";
    /**
     * Second data source, displayed only for XEM_CTIET, TIEM_VACCINE, HO_SO_DI_UNG or when
     * isThemHoSoFragment is set. Its relationship text decides the branch taken in hideLoading.
     */
    public AddPatientParam infoPatient;

    /**
     * Together with dangKyKhamOfflineParam, decides the navigateToNextScreen branch: when both are
     * null, routing is by flow.
     */
    public DangKyKhamBenhParam dangKyKhamBenhParam;

    /**
     * Attachment files passed unchanged to whichever registration activity is opened.
     */
    public ArrayList<File> anhDinhKem;

    /**
     * Offline registration param; when it is set and xemBoSungThongTin is false,
     * DangKyKhamCSYTActivity_ is opened with it, tenTinh and idTinh.
     */
    public DangKyKhamOfflineParam dangKyKhamOfflineParam;
    public String tenTinh;
    public String idTinh;

    /**
     * Forwarded as the isChangeData extra to DangKyKhamBenhActivity_.
     */
    public boolean isChangeData;

    /**
     * Forwarded as listDoiTuong to DangKyKhamCSYTActivity_.
     */
    public ArrayList<Integer> listDoiTuong;
    /**
     * Allergy param whose patient id is overwritten in navigateToNextScreen before it is sent; it
     * must be non-null on the HO_SO_DI_UNG path.
     */
    public DiUng diUngParam;
    public boolean checkLuongThem;
    public boolean isBackMain;
    /**
     * Marks the add-profile route, which leads to BluetoothActivity_ instead of a flow-named
     * screen.
     */
    public Boolean isThemHoSoFragment = false;

    public DangKyTiemVaccineParam dangKyTiemVaccineParam;

    public static final int defaultCode = 0;

    public ImageView btnDelete;


    /**
     * Runs once the views exist. Binding order matters: the infoHSCN block runs first, then the
     * infoPatient block may overwrite the same views and hides the QR layout, so for flows matched
     * by both blocks the infoPatient values win. Button and margin setup follows, then
     * flow-specific loading or camera steps.
     */
    @Override
    public final void onViewReady() {
        // Tạo listener và khởi tạo presenter
        if (profilePresenter == null) {
            profilePresenter = new ProfilePresenter(this);
        }
        // CAP_NHAT skips display because that flow goes straight to camera permission at the end
        // of this method.
        if (infoHSCN != null && !flow.equals("CAP_NHAT")) {
            tvRelationShip.setText(infoHSCN.getQuanHe());
            tvInsuranceNumber.setText(infoHSCN.getSoBHYT());
            tvInsuranceClinic.setText(infoHSCN.getNoiDKKCB());
            tvInsuranceClinicAddress.setText(infoHSCN.getDiaChiBHYT());
            if (!FormatUtils.isNullOrEmpty(infoHSCN.getNgayBHYT())) {
                // This stored date includes a time part, so the input pattern carries the T and
                // clock fields, and the output keeps only day/month/year.
                tvInsuranceValidDate.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", infoHSCN.getNgayBHYT()));
            }

            tvFullName.setText(infoHSCN.getHoTen());
            // Only the vaccine flow reformats the birth date from yyyy-MM-dd; other flows show the
            // stored text as is.
            if (flow.equals("TIEM_VACCINE")) {
                tvDateOfBirth.setText(formatDate(infoHSCN.getNgaySinh()));
            } else {
                tvDateOfBirth.setText(infoHSCN.getNgaySinh());
            }

            tvSex.setText(infoHSCN.getGioiTinh());
            tvDanToc.setText(infoHSCN.getDantoc());
            tvNational.setText(infoHSCN.getQuoctich());
            tvJob.setText(infoHSCN.getNghenghiep());
            tvMobileNumber.setText(infoHSCN.getSO_DT_KHAC());

            tvCMNDNumber.setText(infoHSCN.getSoCMND());
            // The address is shown only when both ward and province are present, and the street is
            // prefixed when it is non-empty. With street S, ward W and province P the text is "S,
            // W, P"; without a street it is "W, P". The district is not part of the text.
            if (FormatUtils.isNotBlank(infoHSCN.getTenPhuongThuongTru()) && FormatUtils.isNotBlank(infoHSCN.getTinhThuongTru())) {
                String permanentAddress = "";
                if (!FormatUtils.isNullOrEmpty(infoHSCN.getDiaChiThuongTru())) {
                    permanentAddress += infoHSCN.getDiaChiThuongTru() + ", ";
                }
                permanentAddress += infoHSCN.getTenPhuongThuongTru();

                if (FormatUtils.isNotBlank(infoHSCN.getQuanThuongTru())) {

                }
                permanentAddress += ", " + infoHSCN.getTinhThuongTru();
                tvPermanentAddress.setText(permanentAddress);
            }
            // The current address follows the same pattern from house number, ward and province,
            // and requires the province and ward to be non-blank.
            if (FormatUtils.isNotBlank(infoHSCN.getTenTinhThanh()) && FormatUtils.isNotBlank(infoHSCN.getTenPhuongXa())) {
                String currentAddress = "";
                if (!FormatUtils.isNullOrEmpty(infoHSCN.getSoNha())) {
                    currentAddress += infoHSCN.getSoNha() + ", ";
                }
                currentAddress += infoHSCN.getTenPhuongXa();

                if (FormatUtils.isNotBlank(infoHSCN.getTenQuanHuyen())) {

                }
                currentAddress += ", " + infoHSCN.getTenTinhThanh();
                tvCurrentAddress.setText(currentAddress);
            }
            // The QR layout is visible only when a non-empty code yields a bitmap; a null bitmap
            // from BarcodeUtils hides it.
            if (infoHSCN.getQRCODE() != null && !infoHSCN.getQRCODE().isEmpty()) {
                Bitmap bitmap = BarcodeUtils.createQrBitmap(infoHSCN.getQRCODE());
                if (bitmap != null) {
                    imvQr.setImageBitmap(bitmap);
                    layoutQrCode.setVisibility(View.VISIBLE);
                } else {
                    layoutQrCode.setVisibility(View.GONE);
                }
            }else {
                layoutQrCode.setVisibility(View.GONE);
            }
        }
        // For these flows the AddPatientParam values replace whatever the infoHSCN block wrote.
        if (infoPatient != null && (flow.equals("XEM_CTIET") || flow.equals("TIEM_VACCINE") || flow.equals("HO_SO_DI_UNG") || isThemHoSoFragment)) {
            tvRelationShip.setText(infoPatient.getMoiQuanHe());
            tvInsuranceNumber.setText(infoPatient.getSoBHYT());
            tvInsuranceClinic.setText(infoPatient.getNoiDKKCBBHYT());
            tvInsuranceClinicAddress.setText(infoPatient.getDiaChiBHYT());
            if (!FormatUtils.isNullOrEmpty(infoPatient.getNgayBHYT())) {
                // This stored insurance date has no time part, so the input pattern differs from
                // the one in the infoHSCN branch.
                tvInsuranceValidDate.setText(FormatUtils.convertDateFormat("yyyy-MM-dd", "dd/MM/yyyy", infoPatient.getNgayBHYT()));
            }

            tvFullName.setText(infoPatient.getFullName());
            tvDateOfBirth.setText(formatDate(infoPatient.getDateOfBirth()));

            tvSex.setText(infoPatient.getTenGioiTinh());
            tvDanToc.setText(infoPatient.getTendantoc());
            tvNational.setText(infoPatient.getTenquoctich());
            tvJob.setText(infoPatient.getTennghenghiep());
            tvMobileNumber.setText(infoPatient.getSdtBenhNhan());

            tvCMNDNumber.setText(infoPatient.getSoCMND());
            // The permanent address takes its ward and province from the fragment's xaTT and
            // tinhTT fields, combined with the patient's street line, not from the patient object.
            if (FormatUtils.isNotBlank(xaTT) && FormatUtils.isNotBlank(tinhTT)) {
                String permanentAddress = "";
                if (!FormatUtils.isNullOrEmpty(infoPatient.getDiaChiThuongTru())) {
                    permanentAddress += infoPatient.getDiaChiThuongTru() + ", ";
                }
                permanentAddress += xaTT;

                if (FormatUtils.isNotBlank(huyenTT)) {

                }
                permanentAddress += ", " + tinhTT;
                tvPermanentAddress.setText(permanentAddress);
            }
            if (FormatUtils.isNotBlank(infoPatient.getTenTinhThanh()) && FormatUtils.isNotBlank(infoPatient.getTenPhuong())) {
                String currentAddress = "";
                if (!FormatUtils.isNullOrEmpty(infoPatient.getAddress())) {
                    currentAddress += infoPatient.getAddress() + ", ";
                }
                currentAddress += infoPatient.getTenPhuong();

                if (FormatUtils.isNotBlank(infoPatient.getTenQuan())) {

                }
                currentAddress += ", " + infoPatient.getTenTinhThanh();
                tvCurrentAddress.setText(currentAddress);
            }
            // No QR code is drawn for AddPatientParam data.
            layoutQrCode.setVisibility(View.GONE);


        }
        // Preview mode drops the bottom margin and swaps the delete button for OK. The cast
        // requires layoutHSCN to sit inside a FrameLayout.
        if (isPreview) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutHSCN.getLayoutParams();
            params.bottomMargin = 0;
            layoutHSCN.setLayoutParams(params);
            btnDelete.setVisibility(View.GONE);
            btnOK.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            btnOK.setVisibility(View.GONE);
        }

        if (flow.equals("XEM_HOSO")) {
            String message = getString(R.string.dang_tai_du_lieu);
            // The loader stays on btnOK until showProfiles or showLoading calls
            // setViewState(1, btnOK), or showNetworkErrorDialog calls setViewState(2, null).
            showLoader2(btnOK, message);
            if (flow.equals("XEM_HOSO")) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutHSCN.getLayoutParams();
                params.bottomMargin = 0;
                layoutHSCN.setLayoutParams(params);
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }

            // Starts the profile request. Results arrive later through showProfiles, showLoading
            // or showNetworkErrorDialog.
            profilePresenter.onProfileSaveResult(1, "1", "50");
        }
        // The update flow needs a scan, so camera permission is requested right away; the grant is
        // handled by OverlayPermissionListener2.
        if (flow.equals("CAP_NHAT") && infoHSCN != null) {
            btnDelete.setVisibility(View.GONE);
            requestCameraPermission();
        }

    }


    /**
     * Finishes the host activity first, then starts the next screen. With neither registration
     * param set, flow picks the target in the order TIEM_VACCINE, HO_SO_DI_UNG, HO_SO_SUC_KHOE,
     * HO_SO_TRANG_CHU, then isThemHoSoFragment, and any other flow starts nothing. With a param
     * set, xemBoSungThongTin chooses the online exam screen; otherwise the facility registration
     * screen opens.
     */
    public final void navigateToNextScreen() {
        if (getActivity() != null) getActivity().finish();
        if (dangKyKhamBenhParam == null && dangKyKhamOfflineParam == null) {
            if (flow.equals("TIEM_VACCINE")) {
                Intent intent = new Intent(getActivity(), DangKyTiemVaccineActivity_.class);
                intent.putExtra("isChonBenhNhanContinue", true);
                intent.putExtra("hoSoCaNhan", infoHSCN);
                intent.putExtra("idBenhNhan", infoHSCN.getIdBenhNhan());
                intent.putExtra("tenBenhNhan", infoHSCN.getHoTen());
                intent.putExtra("tinhTT", tinhTT);
                intent.putExtra("huyenTT", huyenTT);
                intent.putExtra("xaTT", xaTT);
                intent.putExtra("dcTT", dcTT);
                intent.putExtra("isChonBenhNhanContinue", false);
                intent.putExtra("dangKyTiemVaccineParam", dangKyTiemVaccineParam);
                startActivityForResult(intent, -1);
            } else if (flow.equals("HO_SO_DI_UNG")) {
                // Builds the history record from the infoHSCN id but from infoPatient's name and
                // relationship, so infoHSCN, infoPatient and diUngParam must all be non-null here.
                HoSoTienSu infoHSTS = new HoSoTienSu(infoHSCN.getIdBenhNhan(), infoPatient.getFullName(), infoPatient.getMoiQuanHe(), "Tự theo dõi");
                diUngParam.setIdBenhNhan(infoHSCN.getIdBenhNhan());

                Intent intent = new Intent(getActivity(), TienSuDiUngActivity_.class);
                intent.putExtra("isChonBenhNhanContinue", true);
                intent.putExtra("hoSoTienSu", infoHSTS);
                intent.putExtra("checkLuongThem", checkLuongThem);
                intent.putExtra("isBackMain", isBackMain);
                intent.putExtra("diUng", diUngParam);
                startActivityForResult(intent, -1);
            } else if (flow.equals("HO_SO_SUC_KHOE")) {
                Intent intent = new Intent(getActivity(), HSSKHomePageActivity_.class);
                startActivityForResult(intent, -1);
            } else if (flow.equals("HO_SO_TRANG_CHU")) {
                Timber.d("devuser -> vao day nhe");
                Intent intent = new Intent(getActivity(), MainActivity_.class);
                startActivityForResult(intent, -1);
            }else if (isThemHoSoFragment){
                Intent intent = new Intent(getActivity(), BluetoothActivity_.class);
                intent.putExtra("isThemHoSoFragment", true);
                intent.putExtra("hoSoCaNhan", infoHSCN);
                startActivityForResult(intent, -1);
            }
        } else if (xemBoSungThongTin) {
            Intent intent = new Intent(context, DangKyKhamBenhActivity_.class);
            intent.putExtra("hoSoCaNhan", infoHSCN);
            intent.putExtra("fra", "DANGKY_KHAMBENH_FRAGMENT");
            intent.putExtra("idBenhNhan", infoHSCN.getIdBenhNhan());
            intent.putExtra("dangKyKhamBenhParam", dangKyKhamBenhParam);
            intent.putExtra("anhDinhKem", anhDinhKem);
            intent.putExtra("checkThongTinHoSoFragment", true);
            intent.putExtra("isChangeData", isChangeData);
            // When context is an Activity, the result is delivered to that activity under request
            // code 10020, the code onActivityResult tests before opening PatientSelectFragment.
            // Otherwise the screen starts without a result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, 10020, null);
            } else {
                context.startActivity(intent, null);
            }
        } else {
            Intent intent = new Intent(context, DangKyKhamCSYTActivity_.class);
            intent.putExtra("hoSoCaNhan", infoHSCN);
            intent.putExtra("dangKyKhamOfflineParam", dangKyKhamOfflineParam);
            intent.putExtra("tenTinh", tenTinh);
            intent.putExtra("idTinh", idTinh);
            intent.putExtra("anhDinhKem", anhDinhKem);
            intent.putExtra("khamHis", false);
            intent.putExtra("checkThongTinHoSoFragment", true);
            intent.putExtra("listDoiTuong", listDoiTuong);
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
            } else {
                context.startActivity(intent, null);
            }
        }
    }

    /**
     * Chooses the back destination. In preview, the listed flows return to the previous fragment
     * and other flows finish the host. If the activity is already gone, the preview check fails
     * and the flow checks below apply. CAP_NHAT opens the main screen, XEM_HOSO finishes, and
     * every other case shows a fresh ProfileFragment.
     */
    public final void goBack() {

        if (isPreview && getActivity() != null) {
            if (flow.equals("TIEM_VACCINE") || flow.equals("XEM_CTIET") || flow.equals("HO_SO_DI_UNG") || flow.equals("HO_SO_SUC_KHOE") || flow.equals("HO_SO_TRANG_CHU")|| isThemHoSoFragment) getActivity().getSupportFragmentManager().popBackStack();
            else getActivity().finish();
        }
        else if (flow.equals("CAP_NHAT")) {
            Intent intent = new Intent(getActivity(), MainActivity_.class);
            startActivityForResult(intent, -1);
        }
        else if (flow.equals("XEM_HOSO") && getActivity() != null) {
            getActivity().finish();
        }
        else {
            Bundle bundle = new Bundle();
            Fragment fragment = new ProfileFragment();
            fragment.setArguments(bundle);
            if (getActivity() != null) {
                // The cast assumes the host implements MainActivity; any other host throws
                // ClassCastException.
                MainActivity main = (MainActivity) getActivity();
                main.replaceFragment(fragment);
            }

        }
    }

    /**
     * The no-data case moves straight on, the same way a successful load does.
     */
    @Override
    public final void showEmptyState() {
        navigateToNextScreen();
    }

    /**
     * Ends the loading state, then reads only the first profile. A coThongTin of 1 fills every
     * view. A value of 0 asks the user to complete the profile and, on confirm, calls showMessage
     * with that patient's id. Any other value, or a null or empty list, leaves the views
     * untouched.
     */
    @Override
    public final void showProfiles(ArrayList<HoSoCaNhan> patients) {
        setLoaderState2(1, btnOK);
        if (patients != null && patients.size() > 0) {
            if (patients.get(0).getCoThongTin() == 1) {
                tvRelationShip.setText(patients.get(0).getQuanHe());
                tvInsuranceNumber.setText(patients.get(0).getSoBHYT());
                tvInsuranceClinic.setText(patients.get(0).getNoiDKKCB());
                tvInsuranceClinicAddress.setText(patients.get(0).getDiaChiBHYT());
                if (!FormatUtils.isNullOrEmpty(patients.get(0).getNgayBHYT())) {
                    tvInsuranceValidDate.setText(FormatUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", patients.get(0).getNgayBHYT()));
                }

                tvFullName.setText(patients.get(0).getHoTen());
                tvDateOfBirth.setText(patients.get(0).getNgaySinh());
                tvSex.setText(patients.get(0).getGioiTinh());
                tvDanToc.setText(patients.get(0).getDantoc());
                tvNational.setText(patients.get(0).getQuoctich());
                tvJob.setText(patients.get(0).getNghenghiep());
                // Each part is appended only when non-empty. For example, with only province P
                // present the text is ", P"; with street S, ward W and province P it is "S, W, P".
                String permanentAddress = "";
                if (!FormatUtils.isNullOrEmpty(patients.get(0).getDiaChiThuongTru())) {
                    permanentAddress += patients.get(0).getDiaChiThuongTru() + ", ";
                }
                if (!FormatUtils.isNullOrEmpty(patients.get(0).getTenPhuongThuongTru())) {
                    permanentAddress += patients.get(0).getTenPhuongThuongTru();
                }
                patients.get(0).getQuanThuongTru();
                if (!FormatUtils.isNullOrEmpty(patients.get(0).getTinhThuongTru())) {
                    permanentAddress += ", " + patients.get(0).getTinhThuongTru();
                }
                tvPermanentAddress.setText(permanentAddress);
                String currentAddress = "";
                if (!FormatUtils.isNullOrEmpty(patients.get(0).getSoNha())) {
                    currentAddress += patients.get(0).getSoNha() + ", ";
                }
                if (!FormatUtils.isNullOrEmpty(patients.get(0).getTenPhuongXa())) {
                    currentAddress += patients.get(0).getTenPhuongXa();
                }
                patients.get(0).getTenQuanHuyen();
                if (!FormatUtils.isNullOrEmpty(patients.get(0).getTenTinhThanh())) {
                    currentAddress += ", " + patients.get(0).getTenTinhThanh();
                }
                tvCurrentAddress.setText(currentAddress);

                if (patients.get(0).getQRCODE() != null && !patients.get(0).getQRCODE().isEmpty()) {
                    Bitmap bitmap = BarcodeUtils.createQrBitmap(patients.get(0).getQRCODE());
                    if (bitmap != null) {
                        imvQr.setImageBitmap(bitmap);
                        layoutQrCode.setVisibility(View.VISIBLE);
                    } else {
                        layoutQrCode.setVisibility(View.GONE);
                    }
                }else {
                    layoutQrCode.setVisibility(View.GONE);
                }
            } else if (patients.get(0).getCoThongTin() == 0) {
                // The lambda captures the list, so the id comes from the same first profile that
                // was checked.
                DialogUtils.showConfirmDialog(context, getString(R.string.thong_bao), getString(R.string.thongbao_hoso_chuadu_thongtin), getString(R.string.dong), null, getString(R.string.dongy), () -> {
                    showMessage(patients.get(0).getIdBenhNhan());
                });
            }

        }

    }

    /**
     * The argument is used as a patient id, not as display text; the confirm dialog in
     * showProfiles passes one in. The host activity is finished before the next activity starts,
     * and only HO_SO_DI_UNG or isThemHoSoFragment lead to another screen.
     */
    @Override
    public final void showMessage(String message) {
        if (getActivity() != null) getActivity().finish();
        if (flow.equals("HO_SO_DI_UNG")) {
            HoSoTienSu infoHSTS = new HoSoTienSu(message, infoPatient.getFullName(), infoPatient.getMoiQuanHe(), "Tự theo dõi");
            Intent intent = new Intent(getActivity(), TienSuDiUngActivity_.class);
            intent.putExtra("isChonBenhNhanContinue", true);
            intent.putExtra("hoSoTienSu", infoHSTS);
            intent.putExtra("checkLuongThem", checkLuongThem);
            intent.putExtra("isBackMain", isBackMain);
            intent.putExtra("diUng", diUngParam);
            startActivityForResult(intent, -1);
        }else if (isThemHoSoFragment){
            // Sends a minimal profile holding only the id and infoPatient's name; this local
            // shadows the field of the same name.
            HoSoCaNhan infoHSCN = new HoSoCaNhan();
            infoHSCN.setIdBenhNhan(message);
            infoHSCN.setHoTen(infoPatient.getFullName());

            Intent intent = new Intent(getActivity(), BluetoothActivity_.class);
            intent.putExtra("isThemHoSoFragment", true);
            intent.putExtra("hoSoCaNhan", infoHSCN);
            startActivityForResult(intent, -1);
        }

    }

    @Override
    public final void showNoProfiles() {

    }

    /**
     * Converts year-month-day text (yyyy-MM-dd) into day/month/year (dd/MM/yyyy) using the default
     * locale. An unparseable string yields an empty string because the ParseException is
     * swallowed. SimpleDateFormat is lenient by default, so an out-of-range day rolls into the
     * next month instead of failing.
     */
    public final String formatDate(String inputDateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String outputDateString = "";

        try {
            Date date = inputFormat.parse(inputDateString);
            Objects.requireNonNull(date);
            outputDateString = outputFormat.format(date);
        } catch (ParseException e) {
        }

        return outputDateString;
    }

    /**
     * The request-code checks below run in sequence as independent ifs, not as an else chain.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results stop here, except the scanner's. Every branch below also needs a non-null Intent.
        if (resultCode == Activity.RESULT_CANCELED && requestCode != IntentIntegrator.REQUEST_CODE) {
            return;
        }
        if (data == null) {
            return;
        }
        // On success, the patient picker replaces this fragment, with khamOnline set from
        // xemBoSungThongTin. The cast assumes a MainActivity host.
        if (requestCode == 10020 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("khamOnline", xemBoSungThongTin);
            Fragment fragment2 = new PatientSelectFragment();
            fragment2.setArguments(bundle);
            MainActivity main = (MainActivity) getActivity();
            main.replaceFragment(fragment2);

        }
        // Success for 10024 runs the normal back navigation.
        if (requestCode == 10024 && resultCode == Activity.RESULT_OK) {
            goBack();
        }
        // Only scanner results are parsed here.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // A null contents value means the scan ended without a code. The toast then depends on
            // whether the original intent is absent or carries the missing-permission extra;
            // otherwise nothing is shown.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                String result = scanResult.getContents();
                if (result == null) {
                    if (scanResult.getOriginalIntent() == null) {
                        Toast.makeText(getContext(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else if (scanResult.getOriginalIntent().hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Toast.makeText(getContext(), "Cancelled due to missing camera permission", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Mode 0 sends the fields as infoBHYT once FormatUtils.isValidIdRecord accepts
                    // them. Mode 1 sends them as infoCCCD once isValidInsuranceRecord accepts
                    // them. Any other scanMode ignores the scan.
                    if (scanMode == 0) {
                        // The pipe is escaped because split takes a regex. For example, "A|B|C"
                        // gives three fields, and "A|B|" gives two because trailing empty strings
                        // are dropped.
                        String[] lstInfo = result.split("\\|");
                        if (FormatUtils.isValidIdRecord(lstInfo)) {
                            // Finishes the host, then opens the edit screen with the current
                            // profile, the flow and the scanned fields.
                            if (getActivity() != null) getActivity().finish();
                            Intent intent = new Intent(getActivity(), ThemHoSoActivity_.class);
                            intent.putExtra("infoHSCN", infoHSCN);
                            intent.putExtra("isChonBenhNhanContinue", false);
                            intent.putExtra("flow", flow);
                            intent.putExtra("khamCovid", false);
                            intent.putExtra("isEdit", true);
                            intent.putExtra("infoBHYT", lstInfo);
                            startActivityForResult(intent, -1);
                        } else {
                            // When the fields fail validation, the raw scanned text is shown back
                            // in a dialog.
                            DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", result, "Đóng", null);
                        }
                    } else if (scanMode == 1) {
                        String[] lstInfo = result.split("\\|");
                        if (FormatUtils.isValidInsuranceRecord(lstInfo)) {
                            if (getActivity() != null) getActivity().finish();
                            Intent intent = new Intent(getActivity(), ThemHoSoActivity_.class);
                            intent.putExtra("infoHSCN", infoHSCN);
                            intent.putExtra("isChonBenhNhanContinue", false);
                            intent.putExtra("flow", flow);
                            intent.putExtra("khamCovid", false);
                            intent.putExtra("isEdit", true);
                            intent.putExtra("infoCCCD", lstInfo);
                            startActivityForResult(intent, -1);
                        } else {
                            DialogUtils.showNoticeDialogNonCancelable(getContext(), "Mã QR không hợp lệ", result, "Đóng", null);
                        }
                    }
                }
            }
        }
        // After request 10019, the DDK_CAP_NHAT_BAN_THAN extra (default false) restarts the camera
        // permission and scan step.
        if (requestCode == 10019 && data.getBooleanExtra("DDK_CAP_NHAT_BAN_THAN", false)) {
            requestCameraPermission();
        }
    }

    // Hiển thị danh sách thao tác: nhập thông tin, quét thẻ BHYT, quét CCCD
    public static void showScanOptionsDialog(PatientInfoFragment fragment) {
        // Entries are added in the order named by the comment above. The chosen entry is handled
        // by a CallbackDispatcher built with this fragment and 19. Because the method is static,
        // every resource lookup goes through fragment.context, which must be set.
        ArrayList<String> options = new ArrayList<>();
        options.add(fragment.context.getResources().getString(R.string.nhap_thong_tin_ho_so));
        options.add(fragment.context.getResources().getString(R.string.quet_the_bhyt));
        options.add(fragment.context.getResources().getString(R.string.quet_cccd));
        new ActionSheetDialog(fragment.context, options)
                .setTitleColor(fragment.context.getResources().getColor(R.color.blue_light))
                .setTitle(fragment.context.getResources().getString(R.string.chon_thao_tac))
                .setItemColor(fragment.context.getResources().getColor(R.color.gray_light))
                .setCancelText(fragment.context.getResources().getString(R.string.button_dong))
                .setCancelColor(fragment.context.getResources().getColor(R.color.blue_light))
                .show(new app.dispatch.CallbackDispatcher(fragment, 19));
    }


    /**
     * Checks the CAMERA permission at runtime through Dexter on the fragment's activity field;
     * grant or denial is handled by OverlayPermissionListener2, which receives this fragment.
     */
    public final void requestCameraPermission() {
        PermissionListener cameraPermissionListener = new OverlayPermissionListener2(this);
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(cameraPermissionListener)
                .check();
    }

    /**
     * Back presses from the host follow the same routing as goBack.
     */
    @Override
    public final void onBackPressed() {
        goBack();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * Despite its loader-style name, this is a routing point. A patient whose relationship equals
     * the literal checked here goes to openFragment on the presenter; every other case, including
     * a null infoPatient, goes to navigateToNextScreen.
     */
    @Override
    public final void hideLoading() {
        if (infoPatient != null && "Bản thân".equals(infoPatient.getMoiQuanHe())) {
            profilePresenter.openFragment(this);
        } else {
            navigateToNextScreen();
        }
    }

    /**
     * Sets the loader state to 2 with no button before showing the error; showNetworkError leaves
     * the loader state alone.
     */
    @Override
    public final void showNetworkErrorDialog(Constants.NetworkError networkError) {
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void showNetworkError(Constants.NetworkError networkError) {
        handleNetworkError2(networkError, false);
    }

    /**
     * Uses the same state-1 call on btnOK that showProfiles makes when data arrives.
     */
    @Override
    public final void showLoading() {
        setLoaderState2(1, btnOK);
    }

    @Override
    public final void setRefreshing(boolean active) {

    }

    /**
     * Lets asynchronous callers check that the fragment is still attached before touching its
     * views.
     */
    @Override
    public final boolean isActive() {
        return isAdded();
    }


    /**
     * Replaces the presenter; the cast only restates the parameter type.
     */
    @Override
    public final void onResult(PatientProfileView presentation) {
        profilePresenter = (PatientProfileView) presentation;
    }
}
