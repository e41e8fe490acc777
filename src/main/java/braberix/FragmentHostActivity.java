/*
 * Hosts the add form: initData creates the fragment with empty arguments, creates its presenter
 * and adds the fragment to the container, but only when the container holds no fragment yet, so a
 * recreated activity does not add a second copy.
 */
package braberix;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.base.BaseActivity;

import com.briveren.it3.ralvaza.R;

import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class FragmentHostActivity extends BaseActivity {

    @Override
    public final void initViews() {}

    @Override
    public final void initData() {
        if ((BrabeRixFormBase) getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            Bundle bundle = new Bundle();
            AddBrabeRixFragment addBrabeRixFragment = new AddBrabeRixFragment();
            addBrabeRixFragment.setArguments(bundle);
            // The fragment's presenter field, set by this constructor, is the only reference kept
            // to the presenter.
            new AddBrabeRixPresenter(addBrabeRixFragment);
            FragmentNavigator.addFragment(getSupportFragmentManager(), addBrabeRixFragment, R.id.container);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
