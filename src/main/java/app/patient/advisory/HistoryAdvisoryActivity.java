/*
 * Hosts the advisory-history detail screen. It sets the toolbar as the action bar with an up
 * arrow, puts a detail fragment in the container only if none is there yet, and attaches a new
 * presenter to whichever fragment it finds.
 */
package app.patient.advisory;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;

import navigation.FragmentNavigator;

import java.util.Objects;

import app.base.BaseActivity;

@SuppressLint("Registered")
public class HistoryAdvisoryActivity extends BaseActivity{
    public HistoryAdvisory advisory;
    public String historyId;
    public Toolbar toolbar;


    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws if no action bar was set on the line above.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        HistoryAdvisoryInfoFragment fragment = (HistoryAdvisoryInfoFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment already in the container is reused as is, so its arguments are not rebuilt.
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("historyAdvisory", advisory);
            bundle.putString("idHistory", historyId);
            HistoryAdvisoryFragment newFragment = new HistoryAdvisoryFragment();
            newFragment.setArguments(bundle);
            FragmentNavigator.addFragment(getSupportFragmentManager(), newFragment, R.id.container);
            fragment = newFragment;
        }
        // The presenter's constructor stores itself in fragment.presenter, so the instance needs
        // no field here; this runs on both branches.
        new HistoryAdvisoryPresenterImpl(fragment);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
