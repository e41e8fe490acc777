/*
 * Hosts the authentication screen. It sets the layout and an up-enabled toolbar, adds
 * DorriNexAuthenticationFragment on first creation, hides the edit and cancel items of the shared
 * main menu, and routes the home item to NavigationHelper.navigateUp.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.dispatch.NavigationHelper;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.MenuResources;
import app.resource.NetworkAwareActivity;

public class DorriNexAuthenticationActivity extends NetworkAwareActivity{
    public DorriNexAuthenticationActivity() {
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.dorrinex_activity_authentication);
        Toolbar toolbar = this.findViewById(IdResources.toolbar);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().show();
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Skipped after recreation, because the fragment manager restores the existing fragment
        // itself.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(IdResources.fragment_authenti, new DorriNexAuthenticationFragment(), (String)null);
            transaction.commit();
        }

    }

    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(MenuResources.dorrinex_menu_main, menu);
        // findItem returns null when the menu lacks the id, so both ids must exist in
        // dorrinex_menu_main or setVisible throws.
        MenuItem addItem = menu.findItem(IdResources.dorrinex_action_edit);
        MenuItem saveItem = menu.findItem(IdResources.dorrinex_action_cancel);
        // Only these two items are hidden. Any other item in the menu stays shown, and the
        // fragment reacts to one with id dorrinex_action_add.
        addItem.setVisible(false);
        saveItem.setVisible(false);
        // Returning true makes the menu display.
        return true;
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavigationHelper.navigateUp(this);
        }
        // Home is not consumed here; the superclass result is returned for every item.
        return super.onOptionsItemSelected(item);
    }
}
