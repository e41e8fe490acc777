/*
 * Hosts the search screen. initData empties the fragment manager, creates a SearchPresenterImpl
 * tied to this activity, and shows one SearchFragment in R.id.container. The presenter answers
 * through the SearchView methods: errors go to attached BaseFragment instances, and province and
 * hospital lists go to attached ProvinceHospitalListener instances. isActive reports the static
 * isStarted flag, which is set in onStart and cleared in onStop. The presenter is started in each
 * onResume and disposed in onDestroy, and onResult can replace it.
 */
package app.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.lottie.EnumHelper;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchActivity extends BaseActivity implements SearchView {
    /**
     * Static, so every instance of this activity shares the flag.
     */
    public static boolean isStarted = false;
    public SearchPresenter presenter;
    public ArrayList fragments;

    @Override
    public final void initViews() {
        
    }

    @Override
    public final void initData() {
        // clear the back stack and any attached fragments before showing the search tab
        int backStackEntryCount = this.getSupportFragmentManager().getBackStackEntryCount();
        int i;
        // Pops once per entry counted before the loop. popBackStackImmediate acts at once, so the
        // stack empties as the loop runs.
        if (backStackEntryCount > 0) {
            for (i = 0; i < backStackEntryCount; ++i) {
                this.getSupportFragmentManager().popBackStackImmediate();
            }
        }

        if (this.getSupportFragmentManager().getFragments().size() > 0) {
            // A copy is walked, so the removals run inside the loop skip none of the fragments.
            ArrayList attached = new ArrayList(this.getSupportFragmentManager().getFragments());
            for (i = 0; i < attached.size(); ++i) {
                Fragment instance = (Fragment) attached.get(i);
                if (instance != null) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(instance);
                    this.getSupportFragmentManager().executePendingTransactions();
                    fragmentTransaction.commit();
                }
            }
        }

        // The presenter is created before the fragment is added, because SearchFragment copies
        // this field in onViewReady and starts it there.
        this.presenter = new SearchPresenterImpl(this);
        this.fragments = new ArrayList();
        Bundle fragmentBundle = new Bundle();
        Fragment instance = new SearchFragment();
        instance.setArguments(fragmentBundle);
        this.fragments.add(instance);
        // Only the first element is shown, and fragments holds just this one SearchFragment.
        EnumHelper.replaceFragment(this.getSupportFragmentManager().beginTransaction(), R.id.container, (Fragment) this.fragments.get(0), null, null);
    }

    @Override
    public final void showError(Constants.NetworkError networkError) {
        // Errors reach the app's fragments (the search form among them), which show them. Other
        // fragments are skipped.
        Iterator iterator = this.getSupportFragmentManager().getFragments().iterator();

        while (iterator.hasNext()) {
            Fragment next = (Fragment) iterator.next();
            if (next instanceof BaseFragment) {
                ((BaseFragment) next).showNetworkError(networkError);
            }
        }
    }

    @Override
    public final void showProvinces(ArrayList<Province> provinces) {
        // Every matching fragment receives the same list object.
        Iterator iterator = this.getSupportFragmentManager().getFragments().iterator();

        while (iterator.hasNext()) {
            Fragment next = (Fragment) iterator.next();
            if (next instanceof ProvinceHospitalListener) {
                ((ProvinceHospitalListener) next).onProvincesLoaded(provinces);
            }
        }

    }

    @Override
    public final void showHospitals(ArrayList<BenhVien> hospitals) {
        Iterator iterator = this.getSupportFragmentManager().getFragments().iterator();

        while (iterator.hasNext()) {
            Fragment next = (Fragment) iterator.next();
            if (next instanceof ProvinceHospitalListener) {
                ((ProvinceHospitalListener) next).onHospitalsLoaded(hospitals);
            }
        }

    }

    @Override
    public final boolean isActive() {
        // True only between onStart and onStop, as recorded in the static flag by whichever
        // instance changed it last.
        return isStarted;
    }

    @Override
    public final void onResult(SearchPresenter result) {
        // Fragments that copied the old presenter keep using it; only this field changes.
        this.presenter = result;
    }

    @Override
    public final void onBackPressed() {
        // With no fragments, the activity closes. Otherwise only the first visible
        // BackPressedListener handles Back, and if none is visible, Back does nothing.
        if (this.getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        } else {
            Iterator iterator = this.getSupportFragmentManager().getFragments().iterator();

            while (iterator.hasNext()) {
                Fragment next = (Fragment) iterator.next();
                if (next instanceof BackPressedListener && next.isVisible()) {
                    ((BackPressedListener) next).onBackPressed();
                    break;
                }
            }
        }

    }

    @Override
    public final void onDestroy() {
        this.presenter.dispose();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Called on every resume, so start can run many times during the activity's life.
        this.presenter.start();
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
}
