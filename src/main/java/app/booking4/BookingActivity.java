/*
 * Runs a multi-step booking flow inside one activity by swapping fragments in R.id.container and
 * pushing each onto the back stack under its own tag. initData opens the profile confirmation
 * screen or the registration screen, shows a loading overlay and asks the presenter for patient
 * profiles. The presenter's results come back through the dispatch methods, which pass them to
 * every attached fragment that implements the matching view interface. The navigation methods
 * either pop back to an existing tagged entry or build a new fragment whose arguments Bundle
 * carries the registration parameter and the search state. The presenter is created in onCreate,
 * started on every onResume and disposed in onDestroy, and back presses go to the visible
 * fragment.
 */
package app.booking4;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.booking5.BookingInfoView;
import app.booking5.BookingPresenter;
import app.booking5.BookingTimeView;
import app.booking5.BookingView;
import app.booking5.BookingView2;
import app.booking5.CatalogView;
import app.booking5.CategoryFragment;
import app.booking5.ChonBacSiFragment;
import app.booking5.ChonBenhVienFragment;
import app.booking5.ConfirmProfileFragment;
import app.booking5.DoctorListView;
import app.booking5.ExamRegistrationFragment;
import app.booking5.BookingTimeFragment;
import app.booking5.HospitalListView;
import app.booking5.ManualTimeFragment;
import app.booking5.QuestionListView;
import app.booking5.RegistrationPresenter;
import app.drm.DrmHelper;
import app.symptom.SymptomStepFragment;
import app.ui.comorbidity.BookingComorbidityFragment;
import booking.BookingConfirmFragment;
import loading.LoadingOverlay;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements BookingView so a presenter can push results into it. The public fields hold booking
 * state that initData and navigateToStep copy into fragment arguments.
 */
@SuppressLint({"Registered", "NonConstantResourceId"})
public class BookingActivity extends BaseActivity implements BookingView {

  // Static, so all instances share it; onStart sets it true and onStop sets it false, and it keeps
  // whichever value the last of these calls left.
  public static boolean isInForeground;

  public final FragmentManager fm = getSupportFragmentManager();

  // Assigned in onCreate and replaceable through onResult; initData, onResume and onDestroy all
  // call it.
  public BookingPresenter presenter;
  public HoSoCaNhan hoSoCaNhan;

  // Read only by initData, which passes it to navigateToStep. Every navigation method takes its
  // own dangKyKhamBenhParam parameter, which shadows this field, so the Bundle gets the argument
  // rather than the field.
  public DangKyKhamBenhParam dangKyKhamBenhParam;

  // Defaults to "", which makes initData open step 0; only the exact value
  // "DANGKY_KHAMBENH_FRAGMENT" opens step 1 instead.
  public String currentFlow = "";
  // Put under "ngayTaiKham" by step 1 of navigateToStep and by openChooseDoctor,
  // openChooseHospital and openChooseCatalog, but not by openBookingForm.
  public String ngayTaiKham = "";

  // This field is read only by step 1 of navigateToStep; openChooseDoctor, openChooseCatalog,
  // openBookingForm and navigateBookingStep store their own checkAnhDinhKem parameter instead.
  public ArrayList<File> checkAnhDinhKem;
  // These two flags reach fragments only through step 1's Bundle, stored as booleans under their
  // own names.
  public boolean checkThongTinHoSoFragment;
  public boolean isChangeData;

  // Created in initData only when still null, so a repeated initData reuses the same overlay;
  // dispatchNetworkError hides it.
  public LoadingOverlay loadingView;
  // Read only when navigateToStep builds step 1, together with historyAdvisory.
  public BenhVienTuVan benhVienTuVan;
  public BacSyTuVan bacSyTuVan;
  // initData passes these four fields to navigateToStep as arguments; the navigation methods store
  // the passed values under "flowTuVan", "textSearchTuVan", "listBacSyTuVan" and
  // "listBenhVienTuVan".
  public String flowTuVan;
  public String textSearchTuVan;
  public ArrayList<BacSyTuVan> listBacSyTuVan;
  public ArrayList<BenhVienTuVan> listBenhVienTuVan;
  public HistoryAdvisory historyAdvisory;

  // Left empty; every screen here is a fragment placed into R.id.container by the navigation
  // methods.
  @Override
  public final void initViews() {

  }

  @Override
  public final void initData() {
    // With currentFlow at its default "", the ternary gives step 0. isResetBackStack false skips
    // clearBackStack, and isClearBack true skips the back-stack lookup, so a new
    // ConfirmProfileFragment is always committed under "XAC_NHAN_FRAGMENT".
    navigateToStep("DANGKY_KHAMBENH_FRAGMENT".equals(currentFlow) ? 1 : 0, false, true, dangKyKhamBenhParam, flowTuVan, textSearchTuVan, listBacSyTuVan,
        listBenhVienTuVan);
    showLoader(null, "");
    if (loadingView == null) {
      loadingView = new LoadingOverlay(this);
    }
    // The builder calls chain on the overlay before show(): the background comes from a parsed hex
    // string, progress and text use the white colour resource, and setTimeOut receives 80.
    loadingView.setBackgroundColor(Color.parseColor("#2C92F3"))
        .setProgressColor(getResources().getColor(R.color.white)).setTextColor(getResources().getColor(R.color.white))
        .setTimeOut(80).setText("\u0111ang t\u1ea3i d\u1eef li\u1ec7u...").show();

    // The profile request is made only after the overlay is shown; if a network error is then
    // reported through dispatchNetworkError, the overlay is hidden there.
    presenter.loadPatientProfiles();
  }

  // The first size is read once, so T() runs exactly that many times. The second loop walks a copy
  // of the fragment list taken before it starts. Null entries are skipped.
  public final void clearBackStack() {
    int size = getSupportFragmentManager().getBackStackEntryCount();
    if (size > 0) {
      for (int i = 0; i < size; i++) {
        getSupportFragmentManager().popBackStack();
      }
    }
    // Each remaining fragment, not only those on the back stack, is removed from the manager.
    if (getSupportFragmentManager().getFragments().size() > 0) {
      java.util.List<Fragment> fragments = new ArrayList<>(getSupportFragmentManager().getFragments());
      for (int i = 0; i < fragments.size(); i++) {
        Fragment fragment = fragments.get(i);
        if (fragment != null) {
          // Each fragment gets its own transaction holding one remove. executePendingTransactions
          // runs before this transaction is committed, so it flushes earlier queued work, such as
          // the pops above, and not this removal.
          androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
          transaction.remove(fragment);
          getSupportFragmentManager().executePendingTransactions();
          transaction.commit();
        }
      }
    }
  }

  // Maps a step number to one screen. isResetBackStack first empties the back stack and removes
  // fragments. isClearBack true always builds a new fragment; false first tries
  // popBackStackImmediate(tag, 0), which pops entries above the named one and leaves it showing.
  // Only when no entry has that name is a new one pushed. Steps other than 0, 1, 3, 8, 9 and 10
  // reach default and change nothing.
  public final void navigateToStep(int step, boolean isResetBackStack, boolean isClearBack, DangKyKhamBenhParam dangKyKhamBenhParam, String flowTuVan,
      String textSearch, ArrayList<BacSyTuVan> listBacSyTuVan, ArrayList<BenhVienTuVan> listBenhVienTuVan) {
    if (isResetBackStack) {
      clearBackStack();
    }
    Fragment fragment;
    androidx.fragment.app.FragmentTransaction transaction;
    switch (step) {
    case 0:
      // Example: if the stack holds XAC_NHAN_FRAGMENT and then DANGKY_KHAMBENH_FRAGMENT, a call
      // with isClearBack false pops the registration entry, returns true, and no new
      // ConfirmProfileFragment is built.
      if (isClearBack || !getSupportFragmentManager().popBackStackImmediate("XAC_NHAN_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        // Step 0 passes only the profile, taken from the hoSoCaNhan field.
        bundle.putSerializable("hoSoCaNhan", hoSoCaNhan);
        fragment = new ConfirmProfileFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, "XAC_NHAN_FRAGMENT");
        transaction.addToBackStack("XAC_NHAN_FRAGMENT");
        transaction.commit();
      }
      break;
    case 1:
      if (isClearBack || !getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hoSoCaNhan", hoSoCaNhan);
        // This is the method argument, not the field; the same goes for flowTuVan and the two
        // lists below. ngayTaiKham, checkAnhDinhKem and the items from benhVienTuVan onward come
        // from fields.
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        bundle.putString("ngayTaiKham", ngayTaiKham);
        bundle.putSerializable("checkAnhDinhKem", checkAnhDinhKem);
        bundle.putBoolean("checkThongTinHoSoFragment", checkThongTinHoSoFragment);
        bundle.putBoolean("isChangeData", isChangeData);
        bundle.putSerializable("benhVienTuVan", benhVienTuVan);
        bundle.putSerializable("bacSyTuVan", bacSyTuVan);
        bundle.putString("flowTuVan", flowTuVan);
        // The textSearch parameter is stored under the key "textSearchTuVan", the name the other
        // methods also use.
        bundle.putString("textSearchTuVan", textSearch);
        bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
        bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
        bundle.putSerializable("historyAdvisory", historyAdvisory);
        fragment = new ExamRegistrationFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, "DANGKY_KHAMBENH_FRAGMENT");
        transaction.addToBackStack("DANGKY_KHAMBENH_FRAGMENT");
        transaction.commit();
      }
      break;
    case 3:
      if (isClearBack || !getSupportFragmentManager().popBackStackImmediate("CHON_BENHVIEN", 0)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hoSoCaNhan", hoSoCaNhan);
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        bundle.putString("flowTuVan", flowTuVan);
        bundle.putString("textSearchTuVan", textSearch);
        bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
        bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
        fragment = new ChonBenhVienFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        // Unlike the other steps, this one gets its transaction from DrmHelper.createTransaction,
        // passing the same four animation ids, then uses it in the same way: replace,
        // addToBackStack, commit.
        transaction = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, "CHON_BENHVIEN");
        transaction.addToBackStack("CHON_BENHVIEN");
        transaction.commit();
      }
      break;
    case 8:
      if (isClearBack || !getSupportFragmentManager().popBackStackImmediate("TRIEU_CHUNG_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        // Steps 8, 9 and 10 pass only the registration parameter, so profile and search state do
        // not reach these screens through arguments.
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        fragment = new SymptomStepFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, "TRIEU_CHUNG_FRAGMENT");
        transaction.addToBackStack("TRIEU_CHUNG_FRAGMENT");
        transaction.commit();
      }
      break;
    case 9:
      if (isClearBack || !getSupportFragmentManager().popBackStackImmediate("BENHLY_NEN_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        fragment = new BookingComorbidityFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, "BENHLY_NEN_FRAGMENT");
        transaction.addToBackStack("BENHLY_NEN_FRAGMENT");
        transaction.commit();
      }
      break;
    case 10:
      if (isClearBack || !getSupportFragmentManager().popBackStackImmediate("XACNHAN_LICHHEN_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        fragment = new BookingConfirmFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, "XACNHAN_LICHHEN_FRAGMENT");
        transaction.addToBackStack("XACNHAN_LICHHEN_FRAGMENT");
        transaction.commit();
      }
      break;
    default:
      break;
    }
  }

  // Clears the back stack first. Only when popping to an entry named "DANGKY_KHAMBENH_FRAGMENT"
  // fails is a new ExamRegistrationFragment pushed, carrying the chosen doctor under "chonBacSi"
  // and "isLoadNearInfo" set to false. The raw ArrayList parameters go in through putSerializable,
  // which accepts them because ArrayList is Serializable.
  public final void openChooseDoctor(DangKyKhamBenhParam dangKyKhamBenhParam, BacSis chonBacSi, String checkEnableBlock,
      String checkKhoangCachDatLichTVTX, ArrayList checkAnhDinhKem, String flowTuVan, String textSearch, ArrayList listBacSyTuVan,
      ArrayList listBenhVienTuVan) {
    clearBackStack();
    if (!getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
      bundle.putString("ngayTaiKham", ngayTaiKham);
      bundle.putSerializable("chonBacSi", chonBacSi);
      bundle.putBoolean("isLoadNearInfo", false);
      bundle.putString("checkEnableBlock", checkEnableBlock);
      bundle.putString("checkKhoangCachDatLichTVTX", checkKhoangCachDatLichTVTX);
      bundle.putSerializable("checkAnhDinhKem", checkAnhDinhKem);
      bundle.putString("flowTuVan", flowTuVan);
      bundle.putString("textSearchTuVan", textSearch);
      bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
      bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
      Fragment fragment = new ExamRegistrationFragment();
      fragment.setArguments(bundle);

      FragmentManager manager = getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
      transaction.replace(R.id.container, fragment, "DANGKY_KHAMBENH_FRAGMENT");
      transaction.addToBackStack("DANGKY_KHAMBENH_FRAGMENT");
      transaction.commit();
    }
  }

  // Follows the same pattern as openChooseDoctor, but it carries the chosen hospital under
  // "chonBenhVien" and leaves out checkEnableBlock, checkKhoangCachDatLichTVTX and
  // checkAnhDinhKem.
  public final void openChooseHospital(DangKyKhamBenhParam dangKyKhamBenhParam, BenhVien chonBenhVien, String flowTuVan, String textSearch,
      ArrayList listBacSyTuVan, ArrayList listBenhVienTuVan) {
    clearBackStack();
    if (!getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
      bundle.putString("ngayTaiKham", ngayTaiKham);
      bundle.putSerializable("chonBenhVien", chonBenhVien);
      bundle.putBoolean("isLoadNearInfo", false);
      bundle.putString("flowTuVan", flowTuVan);
      bundle.putString("textSearchTuVan", textSearch);
      bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
      bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
      Fragment fragment = new ExamRegistrationFragment();
      fragment.setArguments(bundle);

      FragmentManager manager = getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
      transaction.replace(R.id.container, fragment, "DANGKY_KHAMBENH_FRAGMENT");
      transaction.addToBackStack("DANGKY_KHAMBENH_FRAGMENT");
      transaction.commit();
    }
  }

  // Like openChooseDoctor, but it carries the Catalog under "catalog" and the int under "type" in
  // place of a doctor.
  public final void openChooseCatalog(DangKyKhamBenhParam dangKyKhamBenhParam, Catalog catalog, int type, String checkEnableBlock,
      String checkKhoangCachDatLichTVTX, ArrayList checkAnhDinhKem, String flowTuVan, String textSearch, ArrayList listBacSyTuVan,
      ArrayList listBenhVienTuVan) {
    clearBackStack();
    if (!getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
      bundle.putString("ngayTaiKham", ngayTaiKham);
      bundle.putSerializable("catalog", catalog);
      bundle.putInt("type", type);
      bundle.putBoolean("isLoadNearInfo", false);
      bundle.putString("checkEnableBlock", checkEnableBlock);
      bundle.putString("checkKhoangCachDatLichTVTX", checkKhoangCachDatLichTVTX);
      bundle.putSerializable("checkAnhDinhKem", checkAnhDinhKem);
      bundle.putString("flowTuVan", flowTuVan);
      bundle.putString("textSearchTuVan", textSearch);
      bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
      bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
      Fragment fragment = new ExamRegistrationFragment();
      fragment.setArguments(bundle);

      FragmentManager manager = getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
      transaction.replace(R.id.container, fragment, "DANGKY_KHAMBENH_FRAGMENT");
      transaction.addToBackStack("DANGKY_KHAMBENH_FRAGMENT");
      transaction.commit();
    }
  }

  // The plainest of the registration openers. It adds no chosen item and no "ngayTaiKham", only
  // the shared keys and "isLoadNearInfo" false.
  public final void openBookingForm(DangKyKhamBenhParam dangKyKhamBenhParam, String checkEnableBlock, String checkKhoangCachDatLichTVTX,
      ArrayList checkAnhDinhKem, String flowTuVan, String textSearch, ArrayList listBacSyTuVan, ArrayList listBenhVienTuVan) {
    clearBackStack();
    if (!getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
      bundle.putBoolean("isLoadNearInfo", false);
      bundle.putString("checkEnableBlock", checkEnableBlock);
      bundle.putString("checkKhoangCachDatLichTVTX", checkKhoangCachDatLichTVTX);
      bundle.putSerializable("checkAnhDinhKem", checkAnhDinhKem);
      bundle.putString("flowTuVan", flowTuVan);
      bundle.putString("textSearchTuVan", textSearch);
      bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
      bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
      Fragment fragment = new ExamRegistrationFragment();
      fragment.setArguments(bundle);

      FragmentManager manager = getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
      transaction.replace(R.id.container, fragment, "DANGKY_KHAMBENH_FRAGMENT");
      transaction.addToBackStack("DANGKY_KHAMBENH_FRAGMENT");
      transaction.commit();
    }
  }

  // Always calls clearBackStack, even for a step number it does not handle; for example, step 1 or
  // 3 only clears. For handled steps, a picker screen is pushed only when popping to
  // "DANGKY_KHAMBENH_FRAGMENT" fails. The pop target is the registration tag, not the picker's own
  // tag.
  public final void navigateBookingStep(int step, DangKyKhamBenhParam dangKyKhamBenhParam, String checkEnableBlock, String checkKhoangCachDatLichTVTX,
      ArrayList checkAnhDinhKem, String flowTuVan, String textSearch, ArrayList listBacSyTuVan, ArrayList listBenhVienTuVan) {
    clearBackStack();
    Fragment fragment;
    androidx.fragment.app.FragmentTransaction ft;
    switch (step) {
    // these steps share the category screen, which reads the step from "type"
    case 2:
    case 4:
    case 5:
    case 11:
    case 13:
      // Example: step 11 builds a CategoryFragment with "type" = 11, tagged and stacked as
      // "CHON_DANHMUC_FRAGMENT"; steps 2, 4, 5 and 13 share that same tag.
      if (!getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        bundle.putInt("type", step);
        // These picker Bundles use the keys "enableBlock", "khoangCachDatLichTVTX" and
        // "anhDinhKem", not the "check…" keys that the open* methods use for the same values.
        bundle.putString("enableBlock", checkEnableBlock);
        bundle.putString("khoangCachDatLichTVTX", checkKhoangCachDatLichTVTX);
        bundle.putSerializable("anhDinhKem", checkAnhDinhKem);
        bundle.putString("flowTuVan", flowTuVan);
        bundle.putString("textSearchTuVan", textSearch);
        bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
        bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
        fragment = new CategoryFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        ft = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.container, fragment, "CHON_DANHMUC_FRAGMENT");
        ft.addToBackStack("CHON_DANHMUC_FRAGMENT");
        ft.commit();
      }
      break;
    // Step 6 pushes ChonBacSiFragment under "CHON_BACSY" and does not put "type" in its Bundle.
    case 6:
      if (!getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        bundle.putString("enableBlock", checkEnableBlock);
        bundle.putString("khoangCachDatLichTVTX", checkKhoangCachDatLichTVTX);
        bundle.putSerializable("anhDinhKem", checkAnhDinhKem);
        bundle.putString("flowTuVan", flowTuVan);
        bundle.putString("textSearchTuVan", textSearch);
        bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
        bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
        fragment = new ChonBacSiFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        ft = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.container, fragment, "CHON_BACSY");
        ft.addToBackStack("CHON_BACSY");
        ft.commit();
      }
      break;
    // Step 7 pushes BookingTimeFragment under "CHON_GIOKHAM", with the same keys as step 6.
    case 7:
      if (!getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        bundle.putString("enableBlock", checkEnableBlock);
        bundle.putString("khoangCachDatLichTVTX", checkKhoangCachDatLichTVTX);
        bundle.putSerializable("anhDinhKem", checkAnhDinhKem);
        bundle.putString("flowTuVan", flowTuVan);
        bundle.putString("textSearchTuVan", textSearch);
        bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
        bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
        fragment = new BookingTimeFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        ft = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.container, fragment, "CHON_GIOKHAM");
        ft.addToBackStack("CHON_GIOKHAM");
        ft.commit();
      }
      break;
    // Step 12 pushes ManualTimeFragment under "CHON_GIO_KHAM_THU_CONG", with the same keys as step
    // 6.
    case 12:
      if (!getSupportFragmentManager().popBackStackImmediate("DANGKY_KHAMBENH_FRAGMENT", 0)) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dangKyKhamBenhParam", dangKyKhamBenhParam);
        bundle.putString("enableBlock", checkEnableBlock);
        bundle.putString("khoangCachDatLichTVTX", checkKhoangCachDatLichTVTX);
        bundle.putSerializable("anhDinhKem", checkAnhDinhKem);
        bundle.putString("flowTuVan", flowTuVan);
        bundle.putString("textSearchTuVan", textSearch);
        bundle.putSerializable("listBacSyTuVan", listBacSyTuVan);
        bundle.putSerializable("listBenhVienTuVan", listBenhVienTuVan);
        fragment = new ManualTimeFragment();
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        ft = DrmHelper.createTransaction(manager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.container, fragment, "CHON_GIO_KHAM_THU_CONG");
        ft.addToBackStack("CHON_GIO_KHAM_THU_CONG");
        ft.commit();
      }
      break;
    default:
      break;
    }
  }

  // Hides the overlay, then passes the error to every attached fragment, visible or not.
  // loadingView is dereferenced directly, so it must already exist, as initData ensures.
  public final void dispatchNetworkError(Constants.NetworkError networkError) {
    loadingView.hide();
    Iterator iterator = getSupportFragmentManager().getFragments().iterator();

    while (iterator.hasNext()) {
      Fragment frag = (Fragment) iterator.next();
      // The checks are separate ifs rather than else-if. A fragment implementing two of these
      // interfaces gets showError once for each interface it implements.
      if (frag instanceof QuestionListView) {
        ((QuestionListView) frag).showError(networkError);
      }

      if (frag instanceof CatalogView) {
        ((CatalogView) frag).showError(networkError);
      }

      if (frag instanceof HospitalListView) {
        ((HospitalListView) frag).showError(networkError);
      }
      if (frag instanceof BookingInfoView) {
        ((BookingInfoView) frag).showError(networkError);
      }
      if (frag instanceof DoctorListView) {
        ((DoctorListView) frag).showError(networkError);
      }
      if (frag instanceof BookingTimeView) {
        ((BookingTimeView) frag).showError(networkError);
      }
      if (frag instanceof BookingView2) {
        ((BookingView2) frag).showError(networkError);
      }
    }
  }

  // Passes the hospital list to every attached HospitalListView and BookingInfoView. A fragment
  // implementing both receives the list twice.
  public final void dispatchHospitals(ArrayList<BenhVien> hospitalList) {
    Iterator iterator = getSupportFragmentManager().getFragments().iterator();

    while (iterator.hasNext()) {
      Fragment frag = (Fragment) iterator.next();
      if (frag instanceof HospitalListView) {
        ((HospitalListView) frag).showHospitals(hospitalList);
      }
      if (frag instanceof BookingInfoView) {
        ((BookingInfoView) frag).showHospitals(hospitalList);
      }
    }
  }

  // Only BookingInfoView fragments receive the booking response; other attached fragments ignore
  // it.
  public final void dispatchBookingResult(DatLichKhamResponse result) {
    Iterator iterator = getSupportFragmentManager().getFragments().iterator();

    while (iterator.hasNext()) {
      Fragment frag = (Fragment) iterator.next();
      if (frag instanceof BookingInfoView) {
        ((BookingInfoView) frag).showBookingResult(result);
      }
    }
  }

  // Replaces the presenter created in onCreate. The cast is to the parameter's own declared type.
  @Override
  public final void onResult(BookingPresenter iPresenter) {
    this.presenter = (BookingPresenter) iPresenter;
  }

  // With no fragments the activity finishes. Otherwise the first visible fragment, in manager
  // order, that implements BackPressedListener handles the press and the loop stops. If none
  // qualifies, nothing happens, because super.onBackPressed is never called.
  @Override
  public final void onBackPressed() {
    if (this.getSupportFragmentManager().getFragments().size() == 0) {
      this.finish();
    } else {
      Iterator iterator = this.getSupportFragmentManager().getFragments().iterator();

      while (iterator.hasNext()) {
        Fragment frag = (Fragment) iterator.next();
        if (frag instanceof BaseActivity.BackPressedListener && frag.isVisible()) {
          ((BaseActivity.BackPressedListener) frag).onBackPressed();
          break;
        }
      }

    }
  }

  // The presenter is created after super.onCreate, with this activity passed to it as the view.
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new RegistrationPresenter(this);
  }

  // Disposes the presenter before super.onDestroy. The null check covers the case where the
  // presenter was never assigned.
  @Override
  public final void onDestroy() {
    if (presenter != null) {
      presenter.dispose();
    }
    super.onDestroy();
  }

  // start() runs on every resume, not only the first, so returning from another screen starts the
  // presenter again.
  @Override
  public final void onResume() {
    super.onResume();
    presenter.start();
  }

  // Set after super.onStart; it remains true until the matching onStop.
  @Override
  public final void onStart() {
    super.onStart();
    BookingActivity.isInForeground = true;
  }

  @Override
  public final void onStop() {
    super.onStop();
    BookingActivity.isInForeground = false;
  }

  // The toolbar's up action goes through the same fragment-first back handling and always reports
  // the event as handled.
  @Override
  public final boolean onSupportNavigateUp() {
    this.onBackPressed();
    return true;
  }
}
