/*
 * Hosts the notification list, adding a NotificationFragment to the container the first time the
 * activity initialises its data; the up arrow acts as back.
 */
package app.ekyc.document;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint(value={"Registered", "NonConstantResourceId"})
public class NotificationContainerActivity extends BaseActivity {
    @Override
    public final void initData() {
        // A fragment restored by the fragment manager after recreation is kept, so a second copy
        // is not added.
        if ((NotificationListFragment)this.getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // Touch the fragment class so its static initializer runs
            int marker = NotificationFragment.INIT_MARKER;
            Bundle bl = new Bundle();
            NotificationFragment fragment = new NotificationFragment();
            fragment.setArguments(bl);
            FragmentNavigator.addFragment(this.getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled after delegating to back.
        this.onBackPressed();
        return true;
    }
}
