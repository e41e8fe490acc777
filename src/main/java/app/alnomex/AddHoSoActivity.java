/*
 * Hosts the multi-step add-profile flow. On first creation it fills R.id.container with an
 * AddPatientFragment whose arguments come from the public fields, and it pushes catalog or address
 * screens onto the back stack when asked. Presenter callbacks (the consumers and
 * CatalogRefreshTask) first check the static isActive flag, which onStart and onStop toggle. They
 * then either walk the current fragments themselves or go through dispatchNetworkError to reach
 * each fragment implementing CatalogView or CatalogListener. Back presses go to the first visible
 * fragment that implements BackPressedListener.
 */
package app.alnomex;

import androidx.fragment.app.FragmentTransaction;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.drm.DrmHelper;
import navigation.FragmentNavigator;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Hosts the add-profile flow in R.id.container. It gets its AddHoSoPresenter through onResult.
 */
@SuppressLint("NonConstantResourceId")
public class AddHoSoActivity extends BaseActivity implements AddHoSoView {

    /**
     * Static, so every instance shares it, and it reflects whichever instance last ran onStart or
     * onStop. While it is false, the consumers skip all fragment updates.
     */
    public static boolean isActive = false;
    public AddHoSoPresenter presenter;
    /**
     * From here down to isBackMain, every field except fragmentManager is read in this class only
     * by initData, which puts it into the AddPatientFragment arguments. patientProfile goes under
     * the key infoHSCN; each of the others goes under its own name.
     */
    public String[] infoBHYT;
    public HoSoCaNhan patientProfile;
    public Boolean isChonBenhNhanContinue = false;
    public Boolean isKhamOnline = false;
    public Boolean khamCovid = false;
    public String[] infoCCCD;
    public DangKyKhamBenhParam dangKyKhamBenhParam;
    public DangKyTiemVaccineParam dangKyTiemVaccineParam;
    public DangKyKhamOfflineParam dangKyKhamOfflineParam;
    public String idTinh;
    public String tenTinh;
    public DiUng diUngParam;
    public ArrayList<Integer> listDoiTuong;
    public ArrayList<File> anhDinhKem;
    public String flow = "";
    public boolean checkLuongThem;
    public FragmentManager fragmentManager = getSupportFragmentManager();
    public Boolean isTheoDoiChiSo = false;
    public boolean isChangeData;
    public boolean isEdit;
    public boolean isBackMain;

    @Override
    public final void initData() {
        // The container check keeps a recreated activity from adding a second AddPatientFragment,
        // because the FragmentManager has already restored the earlier one into R.id.container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            int index = AddPatientFragment.DEFAULT_INDEX;
            AddPatientFragment fragment = new AddPatientFragment();
            Bundle bundle = new Bundle();
            // The fields are put into the Bundle once, here, so assigning a field afterwards does
            // not change these arguments.
            bundle.putSerializable("infoHSCN", patientProfile);
            bundle.putSerializable("isChonBenhNhanContinue", isChonBenhNhanContinue);
            bundle.putSerializable("isKhamOnline", isKhamOnline);
            bundle.putSerializable("khamCovid", khamCovid);
            bundle.putStringArray("infoBHYT",infoBHYT);
            bundle.putStringArray("infoCCCD",infoCCCD);
            bundle.putSerializable("dangKyKhamBenhParam",dangKyKhamBenhParam);
            bundle.putSerializable("anhDinhKem",anhDinhKem);
            bundle.putSerializable("dangKyKhamOfflineParam",dangKyKhamOfflineParam);
            bundle.putString("idTinh",idTinh);
            bundle.putString("tenTinh",tenTinh);
            bundle.putIntegerArrayList("listDoiTuong",listDoiTuong);
            bundle.putBoolean("isChangeData",isChangeData);
            bundle.putSerializable("isEdit",isEdit);
            bundle.putSerializable("diUngParam",diUngParam);
            bundle.putBoolean("checkLuongThem",checkLuongThem);
            bundle.putBoolean("isBackMain",isBackMain);
            bundle.putString("flow",flow);
            bundle.putSerializable("isTheoDoiChiSo",isTheoDoiChiSo);
            bundle.putSerializable("dangKyTiemVaccineParam",dangKyTiemVaccineParam);
            fragment.setArguments(bundle);
            FragmentNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        }
        // The presenter is created on every call, even when the fragment was restored rather than
        // added. onResult can later swap in a different one.
        this.presenter = new PatientPresenter(this);
    }

    @Override
    public final void initViews() { }

    /**
     * Replaces whatever occupies the container and records the step under the back-stack name
     * "tag", so back returns to the previous screen.
     */
    public final void replaceFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = this.fragmentManager;
            // A null manager makes getClass throw, and the catch below then logs it instead of
            // crashing. The same catch covers commit failing, for example with
            // IllegalStateException after the activity's state was saved.
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment, null);
            transaction.addToBackStack("tag");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments use keys that CatalogListFragment.onCreate reads: type becomes its
     * selectionStep and addPatientParam becomes its patientParam.
     */
    public final void openAddHoSo(int type, String[] infoBhyt, Boolean isChonBenhNhanContinue, Boolean isKhamOnline, Boolean khamCovid, String flow, AddPatientParam addPatientParam, HoSoCaNhan hoSoCaNhan, Boolean isEdit) {
        // With flags 0, popBackStackImmediate pops the entries above an existing
        // THEM_HO_SO_FRAGMENT entry. When that pops anything, the earlier screen shows again and
        // no new fragment is built.
        if (!getSupportFragmentManager().popBackStackImmediate("THEM_HO_SO_FRAGMENT", 0)) {
            int index = CatalogListFragment.DEFAULT_INDEX;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putStringArray("infoBHYT", infoBhyt);
            bundle.putSerializable("isChonBenhNhanContinue", isChonBenhNhanContinue);
            bundle.putSerializable("isKhamOnline", isKhamOnline);
            bundle.putSerializable("khamCovid", khamCovid);
            bundle.putString("flow",flow);
            bundle.putSerializable("addPatientParam", addPatientParam);
            bundle.putSerializable("hoSoCaNhanParam", hoSoCaNhan);
            bundle.putSerializable("isEdit", isEdit);
            CatalogListFragment fragment = new CatalogListFragment();
            fragment.setArguments(bundle);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            // The four animations are, in order, for entering, exiting, and the pop-enter and
            // pop-exit transitions used when back is pressed.
            FragmentTransaction transaction = supportFragmentManager.beginTransaction().setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
            transaction.replace(R.id.container, fragment, "THEM_HO_SO_FRAGMENT");
            transaction.addToBackStack("THEM_HO_SO_FRAGMENT");
            transaction.commit();
        }
    }

    /**
     * Unlike openAddHoSo, this always pushes a new AddressDetailFragment, even if one with the
     * same tag is already on the back stack. i reaches it as the "type" argument.
     */
    public final void openAddressDetail(int i) {
        int index = AddressDetailFragment.DEFAULT_TYPE;
        AddressDetailFragment fragment = new AddressDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(com.briveren.it3.ralvaza.R.anim.enter, com.briveren.it3.ralvaza.R.anim.exit, com.briveren.it3.ralvaza.R.anim.pop_enter, com.briveren.it3.ralvaza.R.anim.pop_exit);
        transaction.replace(R.id.container, fragment, "THEM_HOSO_DIACHI_CHITIET_FRAGMENT");
        transaction.addToBackStack("THEM_HOSO_DIACHI_CHITIET_FRAGMENT");
        transaction.commit();
    }

    /**
     * Only fragments currently added to the manager are reached. Screens that were replaced and
     * wait on the back stack do not receive the error.
     */
    public final void dispatchNetworkError(Constants.NetworkError error) {
        Iterator it = getSupportFragmentManager().getFragments().iterator();
        while (it.hasNext()) {
            Fragment next = (Fragment) it.next();
            if (next instanceof CatalogView) {
                ((CatalogView) next).onNetworkError(error);
            }
            // The two checks are independent, so a fragment implementing both CatalogView and
            // CatalogListener gets onNetworkError twice.
            if (next instanceof CatalogListener) {
                ((CatalogListener) next).onNetworkError(error);
            }
        }
    }

    /**
     * Only CatalogView fragments are refreshed, since CatalogListener has no onRefresh.
     */
    public final void notifyFragmentsRefresh() {
        Iterator it = getSupportFragmentManager().getFragments().iterator();
        while (it.hasNext()) {
            Fragment next = (Fragment) it.next();
            if (next instanceof CatalogView) {
                ((CatalogView) next).onRefresh();
            }
        }
    }

    @Override
    public final void onResult(AddHoSoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBackPressed() {
        // With no fragments left, the activity closes itself.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
            return;
        }
        // The first visible BackPressedListener handles the press. If none is visible, the press
        // does nothing, because super.onBackPressed is never called.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if ((fragment instanceof BackPressedListener) && fragment.isVisible()) {
                ((BackPressedListener) fragment).onBackPressed();
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set after super.onStart, so consumer callbacks start updating fragments only once this
        // activity is started.
        isActive = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleared on stop, so responses arriving while the activity is in the background are
        // dropped rather than pushed into its fragments.
        isActive = false;
    }
}
