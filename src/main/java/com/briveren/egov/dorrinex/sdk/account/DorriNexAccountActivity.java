package com.briveren.egov.dorrinex.sdk.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.NetworkAwareActivity;

/**
 * Opens the account screen with the auth code of the web login ("code_id_login").
 */
public class DorriNexAccountActivity extends NetworkAwareActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.dorrinex_activity_manger_login);
        // On recreation the fragment manager restores the fragment already in the container.
        if (bundle == null) {
            Fragment fragment = new DorriNexAccountFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(IdResources.container, fragment, null).commit();
        }
    }
}
