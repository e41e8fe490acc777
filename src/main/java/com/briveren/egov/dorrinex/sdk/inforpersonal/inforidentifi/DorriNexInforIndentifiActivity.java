/*
 * Hosts the identification fragment under a toolbar with up navigation and controls the edit
 * action in the menu. The fragment calls hideEditAction when editing starts and showEditAction
 * when it is cancelled; both use editItem, which exists only after onCreateOptionsMenu has run.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import app.dispatch.NavigationHelper;
import app.resource.IdResources;
import app.resource.LayoutIds;
import com.briveren.it3.ralvaza.R;
import app.resource.NetworkAwareActivity;

public class DorriNexInforIndentifiActivity extends NetworkAwareActivity implements DorriNexInforIndentifiFragment.EditActionListener {

    /**
     * Set in onCreateOptionsMenu; null before the menu is built.
     */
    public MenuItem editItem;

    @Override
    public final void onCreate(Bundle savedStates) {
        super.onCreate(savedStates);
        setContentView(LayoutIds.dorrinex_activity_infor_indentifi);

        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and adding again would stack a second copy.
        if (savedStates == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment infoIdentificationFragment = new DorriNexInforIndentifiFragment();
            fragmentTransaction.replace(IdResources.fragment_infor_indentifi, infoIdentificationFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void hideEditAction() {
        editItem.setVisible(false);
    }

    @Override
    public final void showEditAction() {
        editItem.setVisible(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dorrinex_menu_main, menu);
        // The fragment's onOptionsItemSelected checks this item's id to start editing.
        editItem = menu.findItem(IdResources.dorrinex_action_edit);
        MenuItem addItem = menu.findItem(IdResources.dorrinex_action_add);
        MenuItem cancelItem = menu.findItem(IdResources.dorrinex_action_cancel);
        // Of the menu's three looked-up actions, only the edit action stays visible here.
        addItem.setVisible(false);
        cancelItem.setVisible(false);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through NavigationHelper, and the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            NavigationHelper.navigateUp(this);
        }
        return super.onOptionsItemSelected(item);
    }
}
