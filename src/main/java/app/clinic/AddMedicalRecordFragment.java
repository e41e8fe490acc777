/*
 * Drives a tabbed screen for entering one medical record: a ViewPager with four tab fragments
 * whose inputs are read back when the save button is tapped. The save handler checks required
 * fields on the first tab. It builds ThongTinKhamChung, ThongTinSinhTon, KetQuaXetNghiem and
 * DonThuoc objects from whichever tabs are added, and stores each on
 * hostCallback.getPatientInfo(). It then shows a toast if a required field failed, asks for
 * confirmation if a vital sign is out of range, or otherwise calls hostCallback.reload(). Views
 * are created in onCreateView, looked up through rootView by bindViews and released in
 * onDestroyView, while onCreate copies the launch arguments into inherited fields.
 */
package app.clinic;

import android.content.Context;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DonThuoc;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocChiTiet;
import com.briveren.it3.ralvaza.data.model.patient.KetQuaXetNghiem;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinKhamChung;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinSinhTon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.StringTokenizer;

import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewFinder;
import views.ViewBinder;

import static app.drm.DrmHelper.isTextEmpty;

/**
 * Most of the state written here is inherited rather than declared: viewPager, tabLayout,
 * fragments, hostCallback, activity, context and the record fields. This class adds the root view,
 * its own AccountStore, and the save and back handlers.
 */
@SuppressLint("NonConstantResourceId")
public final class AddMedicalRecordFragment extends MedicalHistoryTabsFragment implements ViewFinder, ViewBinder {
    public static final int INITIAL_TAB_INDEX = 0;

    /**
     * Set in onCreateView and nulled in onDestroyView; findViewById depends on it, so lookups
     * succeed only while the fragment has a view.
     */
    public View rootView;
    /**
     * Per-fragment store built in the constructor. onCreate installs it as
     * AccountStore.currentInstance for the duration of setup, and onViewCreated notifies its
     * listeners.
     */
    public final AccountStore injector;

    /**
     * Swaps in this fragment's store first and puts the previous currentInstance back at the end.
     * Every read of AccountStore.currentInstance during argument parsing and the base onCreate
     * therefore gets this fragment's injector. The fragment also registers itself through the
     * static addListener.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        AccountStore outerInjector = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);

        // Arguments are optional, and each key is copied only when present, so an absent key
        // leaves the inherited field at its prior value.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("maBA")) medicalRecordCode = args.getString("maBA");
            if (args.containsKey("benhNhan")) patientName = args.getString("benhNhan");
            if (args.containsKey("quanHe")) patientCode = args.getString("quanHe");
            if (args.containsKey("idBenhNhan"))
                recordId = (Long) args.getSerializable("idBenhNhan");
            if (args.containsKey("disableEdit")) disableEdit = args.getBoolean("disableEdit");
        }
        // Runs after the arguments are copied, so those fields are already set while the base
        // onCreate executes.
        super.onCreate(savedInstanceState);

        // Restores whatever instance was current before, keeping the swap local to this call.
        AccountStore.currentInstance = outerInjector;
    }

    /**
     * Returns null instead of throwing before onCreateView and after onDestroyView, when rootView
     * is null, so callers such as bindViews must tolerate null results.
     */
    @Override
    public final <T extends View> T findViewById(int id) {
        return rootView == null
                ? null
                : rootView.findViewById(id);
    }

    /**
     * Needs a finder whose view tree is inflated; with none, every field ends up null and the null
     * checks below skip both click handlers. Both handlers are attached before setupViews runs.
     */
    @Override
    public final void bindViews(ViewFinder view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        titleText = (TextView) view.findViewById(R.id.txtTittle);
        editButton = (TextView) view.findViewById(R.id.tvLuu);
        View backButton = view.findViewById(R.id.btnBack);

        // Hides the keyboard, then reads each added tab in order 0 to 3 and writes every built
        // object onto the host's patient info even when validation fails. Only the final step,
        // reload or toast, depends on the result.
        if (editButton != null)
            editButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  //ẩn bàn phím trước khi lưu
                                                  InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                  // The window token comes from the focused view, so
                                                  // the keyboard is hidden only when some view has
                                                  // focus.
                                                  if (inputManager != null && activity.getCurrentFocus() != null) {
                                                      inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                                                  }
                                                  // Cleared by any missing or badly formed required
                                                  // field on the first tab; it alone decides between
                                                  // going on to reload and showing the toast at the
                                                  // end.
                                                  boolean isValidInput = true;

                                                  // A tab is read only if its fragment exists and is
                                                  // added; otherwise its part of the patient info is
                                                  // not set in this pass.
                                                  if (fragments.get(0) != null && fragments.get(0).isAdded()) {
                                                      MedicalRecordFragment tab1Fmg = (MedicalRecordFragment) fragments.get(0);
                                                      ThongTinKhamChung thongTinKhamChung = new ThongTinKhamChung();
                                                      // The patient id is copied only when the host
                                                      // callback exists and returns one; otherwise the new
                                                      // object keeps its default.
                                                      if (hostCallback != null && hostCallback.getPatientId() != null) {
                                                          thongTinKhamChung.setMaBenhNhan(hostCallback.getPatientId());
                                                      }
                                                      // A failed required field switches to the first tab,
                                                      // scrolls to the field and shows an inline error. A
                                                      // filled field has any old error cleared and its
                                                      // text copied.
                                                      if (isTextEmpty(tab1Fmg.hospitalInput)) {
                                                          isValidInput = false;
                                                          viewPager.setCurrentItem(0, true);
                                                          scrollToView(tab1Fmg.scrollView, tab1Fmg.hospitalInput);
                                                          tab1Fmg.hospitalInput.setError("Bạn chưa nhập nơi khám");
                                                      } else {
                                                          tab1Fmg.hospitalInput.setError(null);
                                                          thongTinKhamChung.setNoiKham(tab1Fmg.hospitalInput.getEditableText().toString());
                                                      }
                                                      // Same rule as the hospital field. Because this
                                                      // check runs later, its unconditional scroll wins
                                                      // when both fields are empty.
                                                      if (isTextEmpty(tab1Fmg.diagnosisInput)) {
                                                          isValidInput = false;
                                                          viewPager.setCurrentItem(0, true);
                                                          scrollToView(tab1Fmg.scrollView, tab1Fmg.diagnosisInput);
                                                          tab1Fmg.diagnosisInput.setError("Bạn chưa nhập chuẩn đoán kết luận");
                                                      } else {
                                                          tab1Fmg.diagnosisInput.setError(null);
                                                          thongTinKhamChung.setKetLuan(tab1Fmg.diagnosisInput.getEditableText().toString());
                                                      }

                                                      // Flags an empty patient name and switches to the
                                                      // first tab, without scrolling and without changing
                                                      // isValidInput.
                                                      if (isTextEmpty(tab1Fmg.patientNameInput)) {
                                                          viewPager.setCurrentItem(0, true);
                                                          tab1Fmg.patientNameInput.setError("Vui lòng chọn hồ sơ");
                                                      } else {
                                                          tab1Fmg.patientNameInput.setError(null);
                                                      }

                                                      // Thoi gian bat dau
                                                      String startTime = String.valueOf(tab1Fmg.examDateInput.getEditableText()).trim();
                                                      // Empty text is an error, and text containing "Y" is
                                                      // rejected as badly formed. Anything else is
                                                      // converted from dd/MM/yyyy to yyyy-MM-dd by
                                                      // FormatUtils and stored as the start.
                                                      if (startTime.isEmpty()) {
                                                          // Scrolls only when no earlier check failed, so an
                                                          // earlier failing field keeps the scroll position
                                                          // while this field still gets its error text.
                                                          if (isValidInput) {
                                                              viewPager.setCurrentItem(0, true);
                                                              scrollToView(tab1Fmg.scrollView, tab1Fmg.examDateInput);
                                                          }
                                                          tab1Fmg.examDateInput.setError("Bạn chưa nhập thời gian bắt đầu");
                                                          isValidInput = false;
                                                      } else if (!startTime.contains("Y")) {
                                                          tab1Fmg.examDateInput.setError(null);
                                                          // Conversion happens only after the format check
                                                          // passes, so a rejected date leaves the start unset
                                                          // on the new object.
                                                          thongTinKhamChung.setBatDau(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", startTime));
                                                      } else {
                                                          if (isValidInput) {
                                                              viewPager.setCurrentItem(0, true);
                                                              scrollToView(tab1Fmg.scrollView, tab1Fmg.examDateInput);
                                                          }
                                                          tab1Fmg.examDateInput.setError("Thời gian bắt đầu chưa đúng định dạng");
                                                          isValidInput = false;
                                                      }

                                                      // Thoi gian ket thuc
                                                      String endTime = String.valueOf(tab1Fmg.followUpDateInput.getEditableText()).trim();
                                                      // Follows the same three cases as the start date:
                                                      // empty, containing "Y", or converted from
                                                      // dd/MM/yyyy to yyyy-MM-dd.
                                                      if (endTime.isEmpty()) {
                                                          if (isValidInput) {
                                                              viewPager.setCurrentItem(0, true);
                                                              scrollToView(tab1Fmg.scrollView, tab1Fmg.followUpDateInput);
                                                          }
                                                          tab1Fmg.followUpDateInput.setError("Bạn chưa nhập thời gian kết thúc");
                                                          isValidInput = false;
                                                      } else if (!endTime.contains("Y")) {
                                                          tab1Fmg.followUpDateInput.setError(null);
                                                          thongTinKhamChung.setKetThuc(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", endTime));
                                                      } else {
                                                          if (isValidInput) {
                                                              viewPager.setCurrentItem(0, true);
                                                              scrollToView(tab1Fmg.scrollView, tab1Fmg.followUpDateInput);
                                                          }
                                                          tab1Fmg.followUpDateInput.setError("Thời gian kết thúc chưa đúng định dạng");
                                                          isValidInput = false;
                                                      }

                                                      // Doctor name is optional and is copied only when
                                                      // filled.
                                                      if (!isTextEmpty(tab1Fmg.doctorNameInput)) {
                                                          tab1Fmg.doctorNameInput.setError(null);
                                                          thongTinKhamChung.setTenBacSi(tab1Fmg.doctorNameInput.getEditableText().toString());
                                                      }

                                                      // Copies the conclusion again, and also hides
                                                      // titleView once a diagnosis is present.
                                                      if (!isTextEmpty(tab1Fmg.diagnosisInput)) {
                                                          tab1Fmg.titleView.setVisibility(View.GONE);
                                                          thongTinKhamChung.setKetLuan(tab1Fmg.diagnosisInput.getEditableText().toString());
                                                      }
                                                      // These five fields are copied as typed with no
                                                      // emptiness check, so empty strings are stored too.
                                                      thongTinKhamChung.setMaLuotKham(tab1Fmg.visitCodeInput.getEditableText().toString());
                                                      thongTinKhamChung.setMaBacSi(tab1Fmg.doctorCodeInput.getEditableText().toString());
                                                      thongTinKhamChung.setBenhSu(tab1Fmg.symptomInput.getEditableText().toString());
                                                      thongTinKhamChung.setChiDinhKham(tab1Fmg.orderInput.getEditableText().toString());
                                                      thongTinKhamChung.setTuVan(tab1Fmg.adviceInput.getEditableText().toString());
                                                      // The re-examination date is optional, and only text
                                                      // containing "Y" fails. Empty text passes the check
                                                      // and is handed to convertDateFormat as it is.
                                                      String resultDate = String.valueOf(tab1Fmg.resultDateInput.getEditableText()).trim();
                                                      if (resultDate.contains("Y")) {
                                                          if (isValidInput) {
                                                              viewPager.setCurrentItem(0, true);
                                                              scrollToView(tab1Fmg.scrollView, tab1Fmg.resultDateInput);
                                                          }
                                                          tab1Fmg.resultDateInput.setError("Ngày khám lại chưa đúng định dạng");
                                                          isValidInput = false;
                                                      } else {
                                                          tab1Fmg.resultDateInput.setError(null);
                                                          thongTinKhamChung.setNgayTaiKham(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", resultDate));
                                                      }
                                                      // Runs even when isValidInput is false, so a partly
                                                      // filled ThongTinKhamChung replaces the host's
                                                      // general info before the toast is shown.
                                                      hostCallback.getPatientInfo().setThongTinChung(thongTinKhamChung);
                                                  }

                                                  // Out-of-range vitals never block saving; they only
                                                  // route the final step through a confirmation
                                                  // dialog.
                                                  boolean isNotifyVitalWarning = false;
                                                  if (fragments.get(1) != null && fragments.get(1).isAdded()) {
                                                      VitalSignsFragment tab2Fmg = (VitalSignsFragment) fragments.get(1);
                                                      ThongTinSinhTon thongTinSinhTon = new ThongTinSinhTon();

                                                      // Each vital is parsed as a number; non-numeric text
                                                      // gives no warning. A pulse of 0 or
                                                      // above 140 warns, so 140 passes and 141 warns.
                                                      String mach = tab2Fmg.pulseInput.getEditableText().toString();
                                                      if (!mach.isEmpty()) {
                                                          thongTinSinhTon.setMach(mach);
                                                          if (VitalSignsFragment.parseOrNaN(mach) == 0 ||
                                                                  VitalSignsFragment.parseOrNaN(mach) > 140) {
                                                              isNotifyVitalWarning = true;
                                                          }
                                                      }

                                                      // Warns below 33 or above 42, so 33 and 42 pass
                                                      // while 32.9 and 42.1 warn. Non-numeric text gives
                                                      // NaN, and no comparison with NaN is true, so there
                                                      // is no warning.
                                                      String temperature = tab2Fmg.temperatureInput.getEditableText().toString();
                                                      if (!temperature.isEmpty()) {
                                                          thongTinSinhTon.setNhietDo(temperature);
                                                          if (VitalSignsFragment.parseOrNaN(temperature) > 42 ||
                                                                  VitalSignsFragment.parseOrNaN(temperature) < 33) {
                                                              isNotifyVitalWarning = true;
                                                          }
                                                      }

                                                      // Respiratory rate is stored as typed, empty or not,
                                                      // with no range check.
                                                      thongTinSinhTon.setNhipTho(tab2Fmg.respiratoryRateInput.getEditableText().toString());

                                                      // Expected as systolic/diastolic. For 120/80, 120 is
                                                      // checked against 50 and 80 against 200, so there is
                                                      // no warning. A first value under 50 warns without
                                                      // reading a second token. Otherwise, text with no
                                                      // slash has no second token and gets no further
                                                      // check.
                                                      String huyetAp = tab2Fmg.bloodPressureInput.getEditableText().toString();
                                                      if (!huyetAp.isEmpty()) {
                                                          thongTinSinhTon.setHuyetAp(tab2Fmg.bloodPressureInput.getEditableText().toString());
                                                          thongTinSinhTon.setHuyetAp(huyetAp);
                                                          StringTokenizer stringTokenizer = new StringTokenizer(huyetAp, "/");
                                                          if (VitalSignsFragment.parseOrNaN(stringTokenizer.nextToken()) < 50 ||
                                                                  (stringTokenizer.hasMoreTokens() && VitalSignsFragment.parseOrNaN(stringTokenizer.nextToken()) > 200)) {
                                                              isNotifyVitalWarning = true;
                                                          }
                                                      }

                                                      // Height warns at 0 or above 250, so 250 passes and
                                                      // 251 warns.
                                                      String chieuCao = tab2Fmg.heightInput.getEditableText().toString();
                                                      if (!chieuCao.isEmpty()) {
                                                          thongTinSinhTon.setChieuCao(chieuCao);
                                                          if (VitalSignsFragment.parseOrNaN(chieuCao) == 0 ||
                                                                  VitalSignsFragment.parseOrNaN(chieuCao) > 250) {
                                                              isNotifyVitalWarning = true;
                                                          }
                                                      }

                                                      // Weight warns only at 200 or more, so 199.9 passes
                                                      // and 200 warns; unlike pulse, height or waist, a 0
                                                      // does not warn.
                                                      String canNang = tab2Fmg.weightInput.getEditableText().toString();
                                                      if (!canNang.isEmpty()) {
                                                          thongTinSinhTon.setCanNang(canNang);
                                                          if (VitalSignsFragment.parseOrNaN(canNang) >= 200) {
                                                              isNotifyVitalWarning = true;
                                                          }
                                                      }

                                                      // BMI is copied as typed; nothing here computes or
                                                      // checks it.
                                                      thongTinSinhTon.setBmi(tab2Fmg.bmiInput.getEditableText().toString());

                                                      // Waist warns at 0 or above 200, so 200 passes and
                                                      // 201 warns.
                                                      String vongBung = tab2Fmg.waistInput.getEditableText().toString();
                                                      if (!vongBung.isEmpty()) {
                                                          thongTinSinhTon.setVongBung(vongBung);
                                                          if (VitalSignsFragment.parseOrNaN(vongBung) == 0 ||
                                                                  VitalSignsFragment.parseOrNaN(vongBung) > 200) {
                                                              isNotifyVitalWarning = true;
                                                          }
                                                      }
                                                      // As with the first tab, this is stored on the
                                                      // patient info whatever the validation outcome.
                                                      hostCallback.getPatientInfo().setThongTinSinhTon(thongTinSinhTon);
                                                  }

                                                  // All lab fields are optional: each is set only when
                                                  // non-empty, and a filled result also hides
                                                  // noteView.
                                                  if (fragments.get(2) != null && fragments.get(2).isAdded()) {
                                                      LabTestImagesFragment tab3Fmg = (LabTestImagesFragment) fragments.get(2);
                                                      KetQuaXetNghiem ketQuaXetNghiem = new KetQuaXetNghiem();

                                                      if (!isTextEmpty(tab3Fmg.typeInput)) {
                                                          tab3Fmg.typeInput.setError(null);
                                                          ketQuaXetNghiem.setLoaiXetNghiem(tab3Fmg.typeInput.getEditableText().toString());
                                                      }

                                                      if (!isTextEmpty(tab3Fmg.nameInput)) {
                                                          tab3Fmg.nameInput.setError(null);
                                                          ketQuaXetNghiem.setTenXetNghiem(tab3Fmg.nameInput.getEditableText().toString());
                                                      }

                                                      if (!isTextEmpty(tab3Fmg.resultInput)) {
                                                          tab3Fmg.noteView.setVisibility(View.GONE);
                                                          ketQuaXetNghiem.setKetQua(tab3Fmg.resultInput.getEditableText().toString());
                                                      }
                                                      hostCallback.getPatientInfo().setXetNghiem(ketQuaXetNghiem);
                                                  }

                                                  // Prescription dates are not validated. Their errors
                                                  // are cleared and the trimmed text, empty or not, is
                                                  // converted from dd/MM/yyyy to yyyy-MM-dd.
                                                  if (fragments.get(3) != null && fragments.get(3).isAdded()) {
                                                      PrescriptionFragment tab4Fmg = (PrescriptionFragment) fragments.get(3);
                                                      DonThuoc donThuoc = new DonThuoc();
                                                      // The detail list starts empty, so a prescription
                                                      // with no adapter items is stored with an empty list
                                                      // rather than null.
                                                      donThuoc.setChiTietDonThuocs(new ArrayList<>());

                                                      String issueDate = String.valueOf(tab4Fmg.issueDateField.getEditableText()).trim();
                                                      tab4Fmg.issueDateField.setError(null);
                                                      donThuoc.setNgayKe(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", issueDate));

                                                      String followUpDate = String.valueOf(tab4Fmg.followUpDateField.getEditableText()).trim();
                                                      tab4Fmg.followUpDateField.setError(null);
                                                      donThuoc.setNgayDung(FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", followUpDate));

                                                      donThuoc.setLoiDangBacSy(tab4Fmg.doctorNoteField.getEditableText().toString());

                                                      // A null adapter list is treated as empty, which
                                                      // leaves the details as the empty list set above.
                                                      ArrayList<DonThuocChiTiet> currentItems = tab4Fmg.medicineAdapter.items;
                                                      if (!(currentItems == null ? new ArrayList<DonThuocChiTiet>() : currentItems).isEmpty()) {
                                                          tab4Fmg.titleView.setError(null);
                                                          tab4Fmg.dateView.setVisibility(View.GONE);

                                                          ArrayList<DonThuocChiTiet> itemUpdateV2 = new ArrayList<>();
                                                          // Rows equal to a freshly constructed
                                                          // DonThuocChiTiet are dropped as blank. This depends
                                                          // on DonThuocChiTiet.equals: with Object's identity
                                                          // equality, no row would match and every row would
                                                          // be kept.
                                                          DonThuocChiTiet blankItem = new DonThuocChiTiet();

                                                          ArrayList<DonThuocChiTiet> allItems = tab4Fmg.medicineAdapter.items;
                                                          for (DonThuocChiTiet item : allItems == null ? new ArrayList<DonThuocChiTiet>() : allItems) {
                                                              if (!Objects.equals(item, blankItem))
                                                                  itemUpdateV2.add(item);

                                                          }
                                                          donThuoc.setChiTietDonThuocs(itemUpdateV2);
                                                      }
                                                      hostCallback.getPatientInfo().setDonThuoc(donThuoc);
                                                  }

                                                  // Invalid input shows a toast and stops there. Valid
                                                  // input with a vital warning opens a dialog whose
                                                  // first action is empty and whose second calls
                                                  // hostCallback.reload(). Valid input without a
                                                  // warning reloads at once.
                                                  if (isValidInput) {
                                                      if (isNotifyVitalWarning) {
                                                          DialogUtils.showConfirmDialog(context,
                                                                  getString(R.string.thong_bao),
                                                                  getString(R.string.thong_bao_chi_so_bat_thuong),
                                                                  getString(R.string.quay_lai), () -> {

                                                                  },
                                                                  getString(R.string.luu), () -> {
                                                                      hostCallback.reload();
                                                                  });
                                                      } else
                                                          hostCallback.reload();
                                                  } else
                                                      Toast.makeText(getContext(), getString(R.string.chuanhap_thongtin), Toast.LENGTH_LONG).show();
                                              }
                                          }
            );

        // Only shows a close confirmation, and the callback passed is empty, so anything that
        // happens on confirm comes from DialogUtils itself.
        if (backButton != null)
            backButton.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      DialogUtils.showCloseConfirmDialog(context,
                                                              getString(R.string.thong_bao),
                                                              getString(R.string.thong_bao_xac_nhan_luu), () -> {
                                                              }

                                                      );
                                                  }
                                              }
            );
        // Runs after the view fields are bound and both handlers are attached.
        setupViews();
    }

    /**
     * Uses the base class's view when it returns one. Only a null result inflates
     * fragment_them_y_ba, with attachToRoot false because the fragment manager attaches the view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_them_y_ba, container, false);
        return rootView;
    }

    /**
     * Nulls the view references after the base teardown because the fragment can outlive its view;
     * later lookups through findViewById then return null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        viewPager = null;
        tabLayout = null;
        titleText = null;
        editButton = null;
    }

    /**
     * Notifies the injector's listeners once the view exists and the base onViewCreated has run.
     */
    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyListeners(this);
    }

    /**
     * A fragment needs a public no-argument constructor so the system can recreate it; the
     * injector is created here so that onCreate can install it.
     */
    public AddMedicalRecordFragment() {
        new HashMap<>();
        injector = new AccountStore(7);
    }
}
