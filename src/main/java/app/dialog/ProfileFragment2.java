/*
 * Shows one patient profile as a PatientInfoFragment, after filling the inherited fields from its
 * argument Bundle. During onCreate it installs its own AccountStore binder as
 * AccountStore.currentInstance, copies the arguments and runs the superclass onCreate, then puts
 * the previous instance back. The layout comes from the superclass, or is inflated here when the
 * superclass returns none, and is kept in rootView. Once the view exists, the binder is notified
 * with this fragment. bindViews resolves widgets through a ViewFinder and wires the continue, edit
 * and back buttons. All view fields are cleared again in onDestroyView.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.tuvancovid.TuVanCovidActivity_;

import java.util.ArrayList;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import builders.BaseFragmentBuilder;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ProfileFragment2 extends PatientInfoFragment implements ViewFinder, ViewBinder {
  public static final int FLOW_DEFAULT = 0;

  public @Nullable View rootView;

  /**
   * Owned by this fragment; it is the current AccountStore instance only while onCreate runs, and
   * it is notified once the view has been created.
   */
  public final AccountStore binder = new AccountStore(7);
  /**
   * Filled from the "isChonBenhNhanContinue" argument; stays false when the key is absent.
   */
  public Boolean isLocked = false;
  /**
   * Filled from the "isEdit" argument, and it decides the continue action: true calls
   * updatePatient and false calls addPatient.
   */
  public Boolean isEnabled = false;
  /**
   * Bound to R.id.btnEdit; clicking it opens the profile edit screen.
   */
  public View scanIcon;

  public ProfileFragment2() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Route view notifications to this fragment's binder while it is being created
    AccountStore previousBinder = AccountStore.currentInstance;
    // The previous instance is saved so it can be restored after super.onCreate, which means the
    // superclass onCreate runs with this fragment's binder as the current one.
    AccountStore.currentInstance = binder;
    AccountStore.addListener(this);
    // Each key is read only when present, so a missing key leaves the inherited field at its prior
    // value.
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("hoSoCaNhan")) {
        this.infoHSCN = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhan");
      }
      if (arguments.containsKey("isChonBenhNhanContinue")) {
        this.isLocked = (Boolean) arguments.getSerializable("isChonBenhNhanContinue");
      }
      if (arguments.containsKey("isKhamOnline")) {
        this.xemBoSungThongTin = (Boolean) arguments.getSerializable("isKhamOnline");
      }
      if (arguments.containsKey("isEdit")) {
        this.isEnabled = (Boolean) arguments.getSerializable("isEdit");
      }
      if (arguments.containsKey("hoSoParam")) {
        this.infoPatient = (AddPatientParam) arguments.getSerializable("hoSoParam");
      }
      if (arguments.containsKey("flow")) {
        this.flow = arguments.getString("flow");
      }
      if (arguments.containsKey("tinhTT")) {
        this.tinhTT = arguments.getString("tinhTT");
      }
      if (arguments.containsKey("huyenTT")) {
        this.huyenTT = arguments.getString("huyenTT");
      }
      if (arguments.containsKey("xaTT")) {
        this.xaTT = arguments.getString("xaTT");
      }
      if (arguments.containsKey("dcTT")) {
        this.dcTT = arguments.getString("dcTT");
      }
      if (arguments.containsKey("addPatientParam")) {
        AddPatientParam param = (AddPatientParam) arguments.getSerializable("addPatientParam");
      }
      if (arguments.containsKey("dangKyKhamBenhParam")) {
        this.dangKyKhamBenhParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
      }
      if (arguments.containsKey("anhDinhKem")) {
        this.anhDinhKem = (ArrayList) arguments.getSerializable("anhDinhKem");
      }
      if (arguments.containsKey("dangKyKhamOfflineParam")) {
        this.dangKyKhamOfflineParam = (DangKyKhamOfflineParam) arguments.getSerializable("dangKyKhamOfflineParam");
      }
      if (arguments.containsKey("tenTinh")) {
        this.tenTinh = arguments.getString("tenTinh");
      }
      if (arguments.containsKey("idTinh")) {
        this.idTinh = arguments.getString("idTinh");
      }
      if (arguments.containsKey("isChangeData")) {
        // getBoolean falls back to false when the stored value is not a boolean, while the Boolean
        // casts above would fail instead.
        this.isChangeData = arguments.getBoolean("isChangeData");
      }
      if (arguments.containsKey("listDoiTuong")) {
        this.listDoiTuong = arguments.getIntegerArrayList("listDoiTuong");
      }
      if (arguments.containsKey("diUngParam")) {
        this.diUngParam = (DiUng) arguments.getSerializable("diUngParam");
      }
      if (arguments.containsKey("checkLuongThem")) {
        this.checkLuongThem = arguments.getBoolean("checkLuongThem");
      }
      if (arguments.containsKey("isBackMain")) {
        this.isBackMain = arguments.getBoolean("isBackMain");
      }
      if (arguments.containsKey("isTheoDoiChiSo")) {
        // The "isTheoDoiChiSo" argument is stored in the isThemHoSoFragment field.
        this.isThemHoSoFragment = (Boolean) arguments.getSerializable("isTheoDoiChiSo");
      }
      if (arguments.containsKey("dangKyTiemVaccineParam")) {
        this.dangKyTiemVaccineParam = (DangKyTiemVaccineParam) arguments.getSerializable("dangKyTiemVaccineParam");
      }
    }
    // Runs after the arguments are copied, so the superclass onCreate sees the filled fields.
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previousBinder;
  }

  @Override
  public <T extends View> T findViewById(int id) {
    // Lookups go through rootView only, so they return null before onCreateView and after
    // onDestroyView.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void bindViews(ViewFinder finder) {
    // Each widget comes from the given finder, and any id missing from the layout leaves its field
    // null.
    imvQr = finder.findViewById(R.id.imgBarcode);
    layoutQrCode = finder.findViewById(R.id.llmaLuotKhamBarcode);
    tvRelationShip = finder.findViewById(R.id.tvQuanHe);
    tvInsuranceNumber = finder.findViewById(R.id.tvTheBHYT);
    tvInsuranceClinic = finder.findViewById(R.id.tvNoiDKKCB);
    tvInsuranceClinicAddress = finder.findViewById(R.id.tvDiaChiBHYT);
    tvInsuranceValidDate = finder.findViewById(R.id.tvNgayBHYT);
    tvFullName = finder.findViewById(R.id.tvHoTen);
    tvDateOfBirth = finder.findViewById(R.id.tvNgaySinh);
    tvSex = finder.findViewById(R.id.tvGioiTinh);
    tvDanToc = finder.findViewById(R.id.tvDanToc);
    tvNational = finder.findViewById(R.id.tvQuocTich);
    tvJob = finder.findViewById(R.id.tvNgheNghiep);
    tvMobileNumber = finder.findViewById(R.id.tvSdtKhac);
    tvCMNDNumber = finder.findViewById(R.id.tvCmnd);
    tvPermanentAddress = finder.findViewById(R.id.tvDiaChiThuongTru);
    tvCurrentAddress = finder.findViewById(R.id.tvDiaChiHienTai);
    LinearLayout insuranceContainer = finder.findViewById(R.id.llThongTinBHYT);
    scanIcon = finder.findViewById(R.id.btnEdit);
    btnOK = finder.findViewById(R.id.btnTiepTuc);
    btnDelete = finder.findViewById(R.id.btnDelete);
    layoutHSCN = finder.findViewById(R.id.layoutParent);
    View backButton = finder.findViewById(R.id.btnBack);

    View continueBtn = btnOK;
    if (continueBtn != null) {
      continueBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // For the "KHAM_COVID" flow this starts the consult screen with the patient's id and
          // name. The save below still runs in every flow, so with flow "KHAM_COVID" and isEnabled
          // false both the consult screen opens and addPatient is called.
          if (ProfileFragment2.this.flow.equals("KHAM_COVID")) {
            Intent intent = new Intent(ProfileFragment2.this.getActivity(), TuVanCovidActivity_.class);
            intent.putExtra("isChonBenhNhanContinue", true);
            intent.putExtra("idBenhNhan", ProfileFragment2.this.infoHSCN.getIdBenhNhan());
            intent.putExtra("tenBenhNhan", ProfileFragment2.this.infoHSCN.getHoTen());
            ProfileFragment2.this.startActivityForResult(intent, -1);
          }
          if (!ProfileFragment2.this.isEnabled) {
            ProfileFragment2.this.profilePresenter.addPatient(ProfileFragment2.this.infoPatient);
          } else {
            ProfileFragment2.this.profilePresenter.updatePatient(ProfileFragment2.this.infoPatient);
          }
        }
      });
    }

    View helpBtn = scanIcon;
    if (helpBtn != null) {
      helpBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Does nothing when no profile was passed in; otherwise the profile is sent for editing
          // and the result returns under request code 10024.
          if (ProfileFragment2.this.infoHSCN != null) {
            Intent intent = new Intent(ProfileFragment2.this.context, ThemHoSoActivity_.class);
            intent.putExtra("infoHSCN", ProfileFragment2.this.infoHSCN);
            intent.putExtra("isEdit", true);
            ProfileFragment2.this.startActivityForResult(intent, 10024);
          }
        }
      });
    }

    if (backButton != null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ProfileFragment2.this.goBack();
        }
      });
    }

    // Runs last, so that setupViews can rely on every field bound above.
    setupViews();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The superclass view is used when it provides one; otherwise the fallback layout is inflated
    // without being attached, because the fragment manager attaches the returned view.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_thong_tin_ho_so, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Clearing these references after the view is destroyed keeps the fragment from holding the
    // old view hierarchy until onCreateView runs again.
    super.onDestroyView();
    rootView = null;
    imvQr = null;
    layoutQrCode = null;
    tvRelationShip = null;
    tvInsuranceNumber = null;
    tvInsuranceClinic = null;
    tvInsuranceClinicAddress = null;
    tvInsuranceValidDate = null;
    tvFullName = null;
    tvDateOfBirth = null;
    tvSex = null;
    tvDanToc = null;
    tvNational = null;
    tvJob = null;
    tvMobileNumber = null;
    tvCMNDNumber = null;
    tvPermanentAddress = null;
    tvCurrentAddress = null;
    scanIcon = null;
    btnOK = null;
    layoutHSCN = null;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifies the binder only after rootView is set, so findViewById calls made through this
    // fragment can resolve.
    binder.notifyListeners(this);
  }

  public static final class Builder extends BaseFragmentBuilder<Builder, PatientInfoFragment> {
    public ProfileFragment2 build() {
      ProfileFragment2 fragment = new ProfileFragment2();
      // The arguments gathered by the builder become the Bundle that onCreate reads.
      fragment.setArguments(args);
      return fragment;
    }
  }
}
