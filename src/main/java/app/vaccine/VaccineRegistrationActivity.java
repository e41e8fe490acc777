/*
 * Activity hosting the vaccine registration flow as nine fragments kept in one list, where each
 * page index field names a position in that list. initData builds every fragment with arguments
 * taken from the patient and address fields at that moment. It then shows either the
 * select-patient or the registration page with enter and exit animations, or the booking step 2
 * page without them. The presenter is created in onCreate, may be replaced through onResult, and
 * has its disposables disposed in onDestroy.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.drm.DrmHelper;
import app.lottie.EnumHelper;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class VaccineRegistrationActivity extends BaseActivity implements BaseCallback {

    /**
     * Static, so shared by all instances: true between onStart and onStop of whichever instance
     * changed it last.
     */
    public static boolean resumed;

    public HoSoCaNhan profile;

    public DangKyTiemVaccineParam vaccineParam;

    public VaccineRegistrationPresenter presenter;

    /**
     * Order set in initData: 0 history, 1 select patient, 2 registration step 3, 3 booking step 2,
     * 4 confirmation, 5 step 6, 6 category list, 7 catalog, 8 second catalog; the page fields
     * below must match it.
     */
    public ArrayList pages;
    public FragmentManager fm;

    /**
     * Index into pages used by showCurrentPage; starts at the booking step 2 page.
     */
    public int currentPage = 3;
    public int selectPatientPage = 1;
    public int registrationPage = 2;
    public int bookingStep2Page = 3;
    public int confirmationPage = 4;
    public int step6Page = 5;
    public int categoryPage = 6;
    public int catalogPage = 7;
    public int catalogPage2 = 8;
    /**
     * The flags and strings from here on are read only in initData, which copies them into
     * fragment arguments, so they must be set before it runs; later changes do not reach the
     * fragments.
     */
    public boolean animate = false;
    public boolean chooseFromList = false;
    public String patientId = "";
    public String patientName = "";
    public String province = "";
    public String district = "";
    public String ward = "";
    public String address = "";

    @Override
    public final void initData() {
        pages = new ArrayList();
        Fragment fragmentVaccineHistory = new VaccineHistoryFragment();
        Bundle bundleVaccineHistory = new Bundle();
        fragmentVaccineHistory.setArguments(bundleVaccineHistory);
        Fragment fragmentSelectPatient = new SelectPatientFragment();
        Bundle bundleSelectPatient = new Bundle();
        bundleSelectPatient.putBoolean("isChonDanhSach", chooseFromList);
        fragmentSelectPatient.setArguments(bundleSelectPatient);
        Fragment fragmentVaccineReStep3 = new VaccineRegistrationFragment3();
        Bundle bundleVaccineReStep3 = new Bundle();
        bundleVaccineReStep3.putString("idBenhNhan", patientId);
        bundleVaccineReStep3.putString("tenBenhNhan", patientName);
        bundleVaccineReStep3.putString("tinhTT", province);
        bundleVaccineReStep3.putString("huyenTT", district);
        bundleVaccineReStep3.putString("xaTT", ward);
        bundleVaccineReStep3.putString("dcTT", address);
        fragmentVaccineReStep3.setArguments(bundleVaccineReStep3);
        Fragment fragmentBookingStep2 = new VaccineBookingStep2Fragment();
        Bundle bundleBookingStep2 = new Bundle();
        bundleBookingStep2.putSerializable("hoSoCaNhan", profile);
        bundleBookingStep2.putSerializable("dangKyTiemVaccineParam", vaccineParam);
        fragmentBookingStep2.setArguments(bundleBookingStep2);
        Fragment fragmentConfirmation = new VaccineConfirmationFragment();
        Bundle bundleConfirmation = new Bundle();

        fragmentConfirmation.setArguments(bundleConfirmation);
        Fragment fragmentVaccineReStep6 = new VaccineRegistrationStep6Fragment();
        Bundle bundleVaccineRegStep6 = new Bundle();

        fragmentVaccineReStep6.setArguments(bundleVaccineRegStep6);
        Fragment categoryListFragment = new CategoryListFragment();
        Bundle categoryListBundle = new Bundle();
        categoryListFragment.setArguments(categoryListBundle);

        Fragment catalogFragment = new CatalogFragment();
        Bundle catalogBundle = new Bundle();
        catalogFragment.setArguments(catalogBundle);

        Fragment catalogFragment2 = new CatalogFragment2();
        Bundle catalogFragment2Bundle = new Bundle();
        catalogFragment2.setArguments(catalogFragment2Bundle);

        pages.add(fragmentVaccineHistory);
        pages.add(fragmentSelectPatient);
        pages.add(fragmentVaccineReStep3);
        pages.add(fragmentBookingStep2);
        pages.add(fragmentConfirmation);
        pages.add(fragmentVaccineReStep6);
        pages.add(categoryListFragment);
        pages.add(catalogFragment);
        pages.add(catalogFragment2);

        // Kept for showCurrentPage, which relies on initData having run first.
        fm = getSupportFragmentManager();
        if (animate) {
            if (chooseFromList) {
                // The animated branch replaces the container directly and leaves currentPage as it
                // was; for example, with chooseFromList true it shows page 1 while currentPage
                // still holds 3.
                EnumHelper.replaceFragment(DrmHelper.createTransaction(fm, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit),
                        R.id.container, (Fragment) pages.get(selectPatientPage), null, null);
            } else {
                EnumHelper.replaceFragment(DrmHelper.createTransaction(fm, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit),
                        R.id.container, (Fragment) pages.get(registrationPage), null, null);
            }
        } else {
            currentPage = bookingStep2Page;
            showCurrentPage();
        }
    }

    /**
     * Takes the presenter handed over as the result.
     */
    @Override
    public final void onResult(Object result) {
        // The cast throws ClassCastException for any result that is not a
        // VaccineRegistrationPresenter; a null result clears the presenter made in onCreate, which
        // onDestroy tolerates.
        presenter = (VaccineRegistrationPresenter) result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        presenter = new VaccineRegistrationPresenter(this);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        resumed = false;
    }

    public final void showCurrentPage() {
        // An index outside the list is ignored, e.g. 9 with nine pages shows nothing; pages and fm
        // come from initData, so it must run first.
        if (currentPage < 0 || currentPage >= pages.size()) return;
        FragmentManager fragmentManager = this.fm;
        Fragment fragment = (Fragment) pages.get(currentPage);
        EnumHelper.replaceFragment(fragmentManager.beginTransaction(),
                R.id.container, fragment, null, null);
    }

    @Override
    public final void onDestroy() {
        // Presenter subscriptions are disposed before the activity is torn down; the null check
        // covers a presenter cleared through onResult.
        if(presenter != null) presenter.disposables.dispose();
        super.onDestroy();
    }

    public final void onNetworkError(Constants.NetworkError error) {
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for(Fragment fragment : list) {
            // Each attached fragment gets the error once per matching interface, so one
            // implementing both views receives it twice.
            if(fragment instanceof ScheduleView) ((ScheduleView) fragment).onError(error);
            if(fragment instanceof VaccineBookingView) ((VaccineBookingView) fragment).onError(error);
        }
    }

    @Override
    public final void onBackPressed() {
        // With no fragments the activity closes; otherwise only the first visible
        // BackPressedListener handles it, and if none is visible nothing happens, since
        // super.onBackPressed is never called.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            List<Fragment> list = getSupportFragmentManager().getFragments();
            for (Fragment fragment : list) {
                if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                    ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                    break;
                }
            }
        }
    }

}
