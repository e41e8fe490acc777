package app.allergy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;

import app.base.BaseActivity;

/**
 * Host of the allergy and self-declared medical history screens (tiền sử dị ứng). It owns the
 * presenter that its fragments share, and stacks them in R.id.container.
 */
public class FragmentHostActivity extends BaseActivity implements ViewContract {

    /**
     * True while a host is between onStart and onStop; the result dispatchers drop late results
     * otherwise. The four names are the ones the dispatchers read.
     */
    public static boolean isStarted;
    public static boolean isActive;
    public static boolean active;
    public static boolean visible;

    public PatientRecordPresenter presenter;
    public PatientRecordPresenter recordPresenter;

    // Extras (see TienSuDiUngActivity_.readIntentExtras)
    public DiUng diUng;
    public HoSoTienSu hoSoTienSu;
    public boolean isChonBenhNhanContinue;
    public boolean isBackMain;
    public boolean checkLuongThem;

    public int currentPage;
    public boolean updated;
    public boolean loaded;
    /**
     * The screen shown in the container: 0 the list of medical histories, 1 the allergies of the
     * selected history, 2 the allergy form. defaultMode is the one the host was opened with.
     */
    public int currentMode;
    public int defaultMode;

    @Override
    public void initData() {
    }

    /**
     * Opens the add form when a patient was just chosen (isChonBenhNhanContinue), the allergies of
     * a given history, else the list of medical histories.
     */
    @Override
    public void initViews() {
        if (presenter == null) {
            presenter = new PatientRecordPresenter(this);
            recordPresenter = presenter;
        }
        presenter.selectedHistory = hoSoTienSu;
        presenter.selectedAllergy = diUng;
        presenter.fromMainScreen = isBackMain;
        defaultMode = isChonBenhNhanContinue ? 2 : hoSoTienSu != null ? 1 : 0;
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            currentMode = defaultMode;
            applyMode();
        }
    }

    /**
     * Shows the screen of currentMode alone in the container.
     */
    public void applyMode() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = currentMode == 2 ? new AllergyFormFragment()
                : currentMode == 1 ? new PatientAllergyFragment() : new PatientMedicalHistoryFragment();
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        setStarted(true);
    }

    @Override
    public void onStop() {
        setStarted(false);
        super.onStop();
    }

    private static void setStarted(boolean started) {
        isStarted = started;
        isActive = started;
        active = started;
        visible = started;
    }

    @Override
    public void onResult(Object result) {
    }

    public void showLoading(boolean show) {
        if (show) {
            showLoader(null, getString(R.string.dang_tai_du_lieu));
        } else if (loader != null) {
            setLoaderState(0, null);
        }
    }

    public void setLoading(boolean show) {
        showLoading(show);
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Puts the fragment over the current one, on the back stack under the tag.
     */
    public void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void openFragment(Fragment fragment, String tag) {
        showFragment(fragment, tag);
    }

    /**
     * Goes back one screen; closes the host when none is left.
     */
    public void popFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }
}
