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

/**
 * Shows a patient profile. Its state comes from the fragment arguments, and it acts as its own
 * ViewFinder so that bindViews can look up views under rootView.
 */
@SuppressLint("NonConstantResourceId")
public final class ProfileFragment2 extends PatientInfoFragment implements ViewFinder, ViewBinder {
  public static final int FLOW_DEFAULT = 0;

  public @Nullable View rootView;

  public final AccountStore binder = new AccountStore(7);

  public ProfileFragment2() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Route view notifications to this fragment's binder while it is being created
    AccountStore previousBinder = AccountStore.current;
    AccountStore.current = binder;
    AccountStore.addListener(this);
    // With no arguments, every field keeps its default. Each key is read only when present, so a
    // missing key never overwrites a default with null.
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("hoSoCaNhan")) {
        this.personalRecord = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhan");
      }
      if (arguments.containsKey("isChonBenhNhanContinue")) {
        this.isLocked = (Boolean) arguments.getSerializable("isChonBenhNhanContinue");
      }
      if (arguments.containsKey("isKhamOnline")) {
        this.isExamFlow = (Boolean) arguments.getSerializable("isKhamOnline");
      }
      if (arguments.containsKey("isEdit")) {
        this.isEnabled = (Boolean) arguments.getSerializable("isEdit");
      }
      if (arguments.containsKey("hoSoParam")) {
        this.patientParam = (AddPatientParam) arguments.getSerializable("hoSoParam");
      }
      if (arguments.containsKey("flow")) {
        this.flow = arguments.getString("flow");
      }
      if (arguments.containsKey("tinhTT")) {
        this.province = arguments.getString("tinhTT");
      }
      if (arguments.containsKey("huyenTT")) {
        this.district = arguments.getString("huyenTT");
      }
      if (arguments.containsKey("xaTT")) {
        this.ward = arguments.getString("xaTT");
      }
      if (arguments.containsKey("dcTT")) {
        this.residenceAddress = arguments.getString("dcTT");
      }
      if (arguments.containsKey("addPatientParam")) {
        AddPatientParam param = (AddPatientParam) arguments.getSerializable("addPatientParam");
      }
      if (arguments.containsKey("dangKyKhamBenhParam")) {
        this.examParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
      }
      if (arguments.containsKey("anhDinhKem")) {
        this.attachments = (ArrayList) arguments.getSerializable("anhDinhKem");
      }
      if (arguments.containsKey("dangKyKhamOfflineParam")) {
        this.offlineExamParam = (DangKyKhamOfflineParam) arguments.getSerializable("dangKyKhamOfflineParam");
      }
      if (arguments.containsKey("tenTinh")) {
        this.provinceName = arguments.getString("tenTinh");
      }
      if (arguments.containsKey("idTinh")) {
        this.provinceId = arguments.getString("idTinh");
      }
      if (arguments.containsKey("isChangeData")) {
        this.changedData = arguments.getBoolean("isChangeData");
      }
      if (arguments.containsKey("listDoiTuong")) {
        this.targetGroups = arguments.getIntegerArrayList("listDoiTuong");
      }
      if (arguments.containsKey("diUngParam")) {
        this.allergy = (DiUng) arguments.getSerializable("diUngParam");
      }
      if (arguments.containsKey("checkLuongThem")) {
        this.checkExtraEntry = arguments.getBoolean("checkLuongThem");
      }
      if (arguments.containsKey("isBackMain")) {
        this.backToMain = arguments.getBoolean("isBackMain");
      }
      if (arguments.containsKey("isTheoDoiChiSo")) {
        this.isBluetoothFlow = (Boolean) arguments.getSerializable("isTheoDoiChiSo");
      }
      if (arguments.containsKey("dangKyTiemVaccineParam")) {
        this.vaccineParam = (DangKyTiemVaccineParam) arguments.getSerializable("dangKyTiemVaccineParam");
      }
    }
    // The superclass onCreate runs after all arguments are copied into fields, so it already sees
    // them. It also runs while this fragment's binder is current.
    super.onCreate(savedInstanceState);
    // Restores the store that was current before this fragment, so the swap does not leak past
    // creation.
    AccountStore.current = previousBinder;
  }

  @Override
  public <T extends View> T findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void bindViews(ViewFinder finder) {
    qrImage = finder.findViewById(R.id.imgBarcode);
    qrContainer = finder.findViewById(R.id.llmaLuotKhamBarcode);
    relationText = finder.findViewById(R.id.tvQuanHe);
    insuranceNumberText = finder.findViewById(R.id.tvTheBHYT);
    registeredHospitalText = finder.findViewById(R.id.tvNoiDKKCB);
    insuranceAddressText = finder.findViewById(R.id.tvDiaChiBHYT);
    insuranceDateText = finder.findViewById(R.id.tvNgayBHYT);
    fullNameText = finder.findViewById(R.id.tvHoTen);
    birthDateText = finder.findViewById(R.id.tvNgaySinh);
    genderText = finder.findViewById(R.id.tvGioiTinh);
    ethnicityText = finder.findViewById(R.id.tvDanToc);
    nationalityText = finder.findViewById(R.id.tvQuocTich);
    occupationText = finder.findViewById(R.id.tvNgheNghiep);
    otherPhoneText = finder.findViewById(R.id.tvSdtKhac);
    idCardText = finder.findViewById(R.id.tvCmnd);
    residenceAddressText = finder.findViewById(R.id.tvDiaChiThuongTru);
    currentAddressText = finder.findViewById(R.id.tvDiaChiHienTai);
    LinearLayout insuranceContainer = finder.findViewById(R.id.llThongTinBHYT);
    scanIcon = finder.findViewById(R.id.btnEdit);
    scanButton = finder.findViewById(R.id.btnTiepTuc);
    buttonContainer = finder.findViewById(R.id.layoutParent);
    View backButton = finder.findViewById(R.id.btnBack);

    View continueBtn = scanButton;
    if (continueBtn != null) {
      continueBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // This branch does not return. After the activity starts, the add or update below still
          // runs.
          if (ProfileFragment2.this.flow.equals("KHAM_COVID")) {
            Intent intent = new Intent(ProfileFragment2.this.getActivity(), TuVanCovidActivity_.class);
            intent.putExtra("isChonBenhNhanContinue", true);
            intent.putExtra("idBenhNhan", ProfileFragment2.this.personalRecord.getIdBenhNhan());
            intent.putExtra("tenBenhNhan", ProfileFragment2.this.personalRecord.getHoTen());
            // A request code of -1 means no result is delivered back to onActivityResult.
            ProfileFragment2.this.startActivityForResult(intent, -1);
          }
          // isEnabled comes from the "isEdit" argument. False adds a new patient and true updates
          // an existing one.
          if (!ProfileFragment2.this.isEnabled) {
            ProfileFragment2.this.presenter.addPatient(ProfileFragment2.this.patientParam);
          } else {
            ProfileFragment2.this.presenter.updatePatient(ProfileFragment2.this.patientParam);
          }
        }
      });
    }

    View helpBtn = scanIcon;
    if (helpBtn != null) {
      helpBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Does nothing until a personal record has been supplied through the "hoSoCaNhan"
          // argument.
          if (ProfileFragment2.this.personalRecord != null) {
            Intent intent = new Intent(ProfileFragment2.this.context, ThemHoSoActivity_.class);
            intent.putExtra("infoHSCN", ProfileFragment2.this.personalRecord);
            intent.putExtra("isEdit", true);
            // 10024 identifies this edit request when its result returns to onActivityResult.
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

    // Runs last, once every field is bound and every listener is attached.
    setupViews();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The superclass may inflate the layout itself. This fragment's own layout is inflated only
    // when it returns null. attachToRoot is false because the fragment manager adds the view to
    // the container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_thong_tin_ho_so, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Drops every view reference after the hierarchy is destroyed. A fragment kept on the back
    // stack then holds no stale views, and findViewById returns null.
    super.onDestroyView();
    rootView = null;
    qrImage = null;
    qrContainer = null;
    relationText = null;
    insuranceNumberText = null;
    registeredHospitalText = null;
    insuranceAddressText = null;
    insuranceDateText = null;
    fullNameText = null;
    birthDateText = null;
    genderText = null;
    ethnicityText = null;
    nationalityText = null;
    occupationText = null;
    otherPhoneText = null;
    idCardText = null;
    residenceAddressText = null;
    currentAddressText = null;
    scanIcon = null;
    scanButton = null;
    buttonContainer = null;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated, when rootView is set, so listeners can find views through
    // this fragment.
    binder.notifyListeners(this);
  }

  /**
   * Arguments collected by the builder are exactly what onCreate reads back by key.
   */
  public static final class Builder extends BaseFragmentBuilder<Builder, PatientInfoFragment> {
    public ProfileFragment2 build() {
      ProfileFragment2 fragment = new ProfileFragment2();
      fragment.setArguments(arguments);
      return fragment;
    }
  }
}
