/*
 * Hosts the change-username screen. onCreate sets the layout and turns the toolbar into an action
 * bar showing an up arrow. Only on a first launch does it put a DorriNexNewUsernameFragment into
 * its container. From onStart to onStop the activity stays registered on the default EventBus,
 * with sticky IntentEvent posts delivered on the main thread. The home item navigates up through
 * NavigationHelper.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.AuthMarker;
import app.dispatch.NavigationHelper;
import app.login2.IntentEvent;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.NetworkAwareActivity;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DorriNexNewUsernameActivity extends NetworkAwareActivity implements AuthMarker {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dorrinex_activity_newuser  );
        setSupportActionBar((Toolbar) findViewById(IdResources.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Skipped after recreation, because the fragment manager has already restored the earlier
        // fragment and its state.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction xt = fm.beginTransaction();
            xt.replace(IdResources.fragment_newuser, new DorriNexNewUsernameFragment(), null);
            xt.commit();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Matched by the unregister in onStop. Registering the same object twice makes EventBus
        // throw, so this pairing must be kept.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Being sticky, the latest IntentEvent is delivered right at registration. The method also
     * gives EventBus the subscriber method it needs before register will accept this class.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(IntentEvent event) {
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // With no break, control drops out of the switch and the superclass handler also gets
            // the item.
            case android.R.id.home:
                NavigationHelper.navigateUp(this);
        }
        return super.onOptionsItemSelected(item);
    }
}
