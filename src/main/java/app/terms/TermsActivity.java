/*
 * Activity hosting the terms screen. On data initialization it places a TermsFragment in the
 * container only when none is attached yet, passing showTerms under the "dieuKhoan" argument so
 * the fragment knows which terms to load. Up navigation is routed to the back action, and it
 * returns true to mark the event handled.
 */
package app.terms;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.briveren.it3.ralvaza.R;

import navigation.FragmentNavigator;

import app.base.BaseActivity;

@SuppressLint("Registered")
public class TermsActivity extends BaseActivity {
    public boolean showTerms = true;

    @Override
    public final void initViews() {

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void initData() {
        TermsFragmentBase currentFragment = (TermsFragmentBase) getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment already in the container, such as one restored after recreation, is kept so a
        // second copy is not stacked on it.
        if (currentFragment == null) {
            int type = TermsFragment.DEFAULT_MODE;

            Bundle bundle = new Bundle();
            bundle.putBoolean("dieuKhoan", this.showTerms);
            TermsFragment frgFragment = new TermsFragment();
            frgFragment.setArguments(bundle);
            FragmentNavigator.show(getSupportFragmentManager(), frgFragment, R.id.container);
        }
    }
}
