/*
 * Activity that hosts the prescription flow. initData creates a PrescriptionPresenterImpl, which
 * hands itself back through onResult, and builds a two-entry fragment list with search first and
 * info second. It then shows the fragment at currentIndex in R.id.container. Fragments switch
 * screens by changing currentIndex and calling showCurrentFragment. Back presses go to the first
 * visible BackPressedListener, and network errors go to every attached CatalogView. The presenter
 * is started on each resume and disposed on destroy, and a static flag records whether an instance
 * is between onStart and onStop.
 */
package prescription;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.lottie.EnumHelper;

public class PrescriptionActivity extends BaseActivity implements PrescriptionView {

    /**
     * Static, so shared by all instances: set true in onStart and false in onStop.
     */
    public static boolean isStarted;

    public PrescriptionPresenter presenter;

    public FragmentManager fragmentManager;
    /**
     * Raw list holding the fragments in index order; entries are cast back to Fragment when shown.
     */
    public ArrayList fragments;

    /**
     * Index into fragments: 0 is the search fragment and 1 the info fragment.
     */
    public int currentIndex = 0;

    @Override
    public final void initViews() {

    }

    public final void dispatchNetworkError(Constants.NetworkError error) {
        // Every attached fragment that implements CatalogView gets the error, not only the visible
        // one.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CatalogView) {
                ((CatalogView) fragment).showError(error);
            }
        }
    }

    @Override
    public final void initData() {

        // The constructor already calls onResult with itself, so presenter receives the same
        // object twice.
        presenter = new PrescriptionPresenterImpl(this);

        fragments = new ArrayList();

        int index = PrescriptionSearchFragment.searchTabIndex;
        Bundle bundle = new Bundle();
        Fragment fragment = new PrescriptionSearchFragment();
        fragment.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        Fragment fragment2 = new PrescriptionInfoFragment();
        fragment2.setArguments(bundle2);

        fragments.add(fragment);
        fragments.add(fragment2);

        fragmentManager = getSupportFragmentManager();

        // currentIndex is 0 at this point, so the search fragment is shown first.
        EnumHelper.replaceFragment(fragmentManager.beginTransaction(), R.id.container, (Fragment) fragments.get(currentIndex), null, null);

    }

    public final void showCurrentFragment() {
        // Indexes outside the list leave the shown fragment in place; with two fragments, an index
        // of 2 or -1 replaces nothing.
        if(currentIndex >= 0 && currentIndex < fragments.size()) {
            EnumHelper.replaceFragment(fragmentManager.beginTransaction(), R.id.container, (Fragment) fragments.get(currentIndex), null, null);
        }
    }

    @Override
    public final void onResult(PrescriptionPresenter data) {
        this.presenter = data;
    }

    @Override
    public final void onBackPressed() {
        // With no fragments attached the activity finishes; otherwise only the first visible
        // BackPressedListener handles the press, and if none matches nothing happens.
        int countRoot = getSupportFragmentManager().getFragments().size();
        if(countRoot == 0) {
            finish();
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BackPressedListener && fragment.isVisible()) {
                    ((BackPressedListener) fragment).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Disposing before super.onDestroy cancels the subscriptions the presenter still holds;
        // presenter comes from initData, which must have run.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // start runs on every resume, after the base onResume.
        presenter.start();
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
