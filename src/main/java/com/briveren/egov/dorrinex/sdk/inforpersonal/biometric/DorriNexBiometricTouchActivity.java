/*
 * Hosts the biometric login settings screen. onCreate shows the layout, makes the toolbar the
 * action bar with an up arrow and, on a fresh start only, puts a DorriNexBiometricTouchFragment in
 * the fragment_infor_per container. The up button is handed to NavigationHelper.navigateUp.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.biometric;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;


import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.NetworkAwareActivity;

import app.dispatch.NavigationHelper;

public class DorriNexBiometricTouchActivity extends NetworkAwareActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.dorrinex_activity_infor_personal);
        setSupportActionBar((Toolbar) findViewById(IdResources.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A recreated activity gets its fragment back from saved state, so skipping the replace
        // keeps that fragment instead of swapping in a new instance.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(IdResources.fragment_infor_per, new DorriNexBiometricTouchFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home
        if (menuItem.getItemId() == 16908332) {
            NavigationHelper.navigateUp(this);
        }
        // Super still runs after navigating up, so the default handling also applies.
        return super.onOptionsItemSelected(menuItem);
    }
}
