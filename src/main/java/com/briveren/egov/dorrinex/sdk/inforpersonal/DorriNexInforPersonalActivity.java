/*
 * Shows the personal-information screen: it sets the layout, installs the toolbar as the action
 * bar with an up arrow, puts DorriNexInforPersonalFragment into its container on first creation,
 * and sends the toolbar's home item to NavigationHelper.navigateUp.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.dispatch.NavigationHelper;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.NetworkAwareActivity;

public class DorriNexInforPersonalActivity extends NetworkAwareActivity {

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.dorrinex_activity_infor_personal);

    Toolbar toolbar = findViewById(IdResources.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().show();
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Runs only on a fresh start. After recreation the fragment manager restores the fragment it
    // already holds, and replacing it here again would discard that restored instance.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(IdResources.fragment_infor_per, new DorriNexInforPersonalFragment(), null);
      transaction.commit();
    }
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      NavigationHelper.navigateUp(this);
    }
    return super.onOptionsItemSelected(item);
  }
}
