/*
 * Hosts the consultation screens in the flContainer view. initData builds the presenter and three
 * step fragments and shows the first one. Later calls swap the container to the current tab's
 * fragment or to a new search-result fragment. Errors, network failures and province lists reach
 * the activity and are passed on to every attached fragment that implements the matching listener.
 * The presenter is started on each resume and disposed on destroy, so it must be set before the
 * first onResume, either by initData or by onResult. Back presses go to the first visible fragment
 * that handles them.
 */
package app.consult;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.lottie.EnumHelper;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("NonConstantResourceId")
public class ConsultationActivity extends BaseActivity implements ConsultationView, BaseActivity.BackPressedListener {
    /**
     * Static, so all instances share it: true from onStart until onStop.
     */
    public static boolean isStarted;
    /**
     * Static index into fragments: with three fragments, only 0 to 2 make showCurrentTab or
     * showSearchResults do anything.
     */
    public static int currentTab;
    public ConsultationPresenter presenter;
    public FragmentManager fragmentManager;
    /**
     * Raw list, so each read is cast to Fragment.
     */
    public ArrayList fragments;

    @Override
    public final void initData() {
        fragments = new ArrayList<>();
        // Used until onResult supplies a different presenter.
        presenter = new CatalogPresenter(this);
        // The first step fragment gets an empty bundle, so it carries no flow argument.
        Bundle stepBundle = new Bundle();
        Fragment fragment = new ConsultStep0Fragment();
        fragment.setArguments(stepBundle);
        ConsultStep0Fragment consultStep0Fragment = new ConsultStep0Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("flow", "LUONG_TU_BAC_SY");
        consultStep0Fragment.setArguments(bundle);
        ConsultStep0Fragment consultStep0Fragment2 = new ConsultStep0Fragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("flow", "LUONG_TU_CO_SO_Y_TE");
        consultStep0Fragment2.setArguments(bundle2);
        // Order fixes the tab indexes: 0 has no flow, 1 is the doctor flow and 2 is the facility
        // flow.
        fragments.add(fragment);
        fragments.add(consultStep0Fragment);
        fragments.add(consultStep0Fragment2);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        fragmentManager = supportFragmentManager;
        // Index 0 is the screen shown first.
        EnumHelper.replaceFragment(supportFragmentManager.beginTransaction(), R.id.flContainer, (Fragment) fragments.get(0), null, null);
    }

    public final void showCurrentTab() {
        int i = currentTab;
        // Out-of-range values such as -1 or 3 leave the container unchanged.
        if (i >= 0 && i < fragments.size()) {
            FragmentManager fragmentManager2 = fragmentManager;
            EnumHelper.replaceFragment(fragmentManager2.beginTransaction(), R.id.flContainer, (Fragment) fragments.get(currentTab), null, null);
        }
    }

    /**
     * A fresh `ConsultStep0Fragment` carries the flow, search text and both lists. `currentTab`
     * only gates the call; the tab's own fragment is not used.
     */
    public final void showSearchResults(String flow, String textSearch, ArrayList<BenhVienTuVan> arrayList, ArrayList<BacSyTuVan> arrayList2) {
        Bundle bundle = new Bundle();
        bundle.putString("flow", flow);
        bundle.putString("textSearch", textSearch);
        bundle.putSerializable("listBenhVienTuVan", arrayList);
        bundle.putSerializable("listBacSyTuVan", arrayList2);
        ConsultStep0Fragment consultStep0Fragment = new ConsultStep0Fragment();
        consultStep0Fragment.setArguments(bundle);
        int i = currentTab;
        if (i >= 0 && i < fragments.size()) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flContainer, consultStep0Fragment, null);
            // Popping this back stack entry brings back the fragment that was replaced.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public final void onNetworkError(Constants.NetworkError networkError) {
        Iterator<Fragment> it = getSupportFragmentManager().getFragments().iterator();
        while (it.hasNext()) {
            Fragment next = it.next();
            // The checks are separate ifs, not else-if, so a fragment implementing both listeners
            // hears the failure twice, once through each interface.
            if (next instanceof CatalogListener) {
                ((CatalogListener) next).onNetworkError(networkError);
            }
            if (next instanceof ProvinceListener) {
                ((ProvinceListener) next).onNetworkError(networkError);
            }
        }
    }

    public final void onError(String str) {
        Iterator<Fragment> it = getSupportFragmentManager().getFragments().iterator();
        while (it.hasNext()) {
            Fragment next = it.next();
            // Same fan-out as onNetworkError, so a fragment implementing both listeners also gets
            // the message twice.
            if (next instanceof CatalogListener) {
                ((CatalogListener) next).onError(str);
            }
            if (next instanceof ProvinceListener) {
                ((ProvinceListener) next).onError(str);
            }
        }
    }

    public final void onProvincesLoaded(ArrayList<Province> arrayList) {
        Iterator<Fragment> it = getSupportFragmentManager().getFragments().iterator();
        while (it.hasNext()) {
            Fragment next = it.next();
            // Only province listeners get the list; catalog listeners are skipped.
            if (next instanceof ProvinceListener) {
                ((ProvinceListener) next).onProvincesLoaded(arrayList);
            }
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onResult(ConsultationPresenter consultationPresenter) {
        // From here on, onResume and onDestroy use this presenter.
        this.presenter = consultationPresenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and has no null check.
        presenter.start();
    }

    @Override
    public final void onDestroy() {
        ConsultationPresenter consultationPresenter = presenter;
        // Guards against destruction before a presenter was ever set.
        if (consultationPresenter != null) {
            consultationPresenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public final void onBackPressed() {
        // With no attached fragments, back simply closes the activity.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
            return;
        }
        Iterator<Fragment> it = getSupportFragmentManager().getFragments().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Fragment next = it.next();
            // Only the first visible handler is called. If none is visible, back does nothing,
            // because super.onBackPressed is never called. ConsultationFragment, for example,
            // finishes the activity.
            if ((next instanceof BackPressedListener) && next.isVisible()) {
                ((BackPressedListener) next).onBackPressed();
                break;
            }
        }
    }
}
