/*
 * Hosts the login screen by placing a DorriNexLoginFragment in the container of its layout.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.managerlogin;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;


import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.NetworkAwareActivity;

import app.dorrinex.login.DorriNexLoginFragment;

public class DorriNexMangerLoginActivity extends NetworkAwareActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.dorrinex_activity_manger_login);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(IdResources.container, new DorriNexLoginFragment(), null);
            transaction.commit();
        }
    }
}
