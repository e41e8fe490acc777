/*
 * Hosts the account-link screens in one container and picks the first screen from the
 * GOTO_MAPPING_ACCOUNT intent extra: "list" shows the list fragment, while "add" and "add:mytv"
 * show the add fragment. Fragments call back through AccountLinkListener to open the add or update
 * screen, and each goes through showFragment. The mode kept in gotoMappingAccount later decides
 * how finishAccountLink ends the flow. The Up button combines this mode with the back-stack depth
 * to choose between popping a screen and finishing.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkAddFragment;
import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkListFragment;
import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkUpdateFragment;

import java.util.LinkedHashMap;

import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.NetworkAwareActivity;
import app.resource.StringResources;

import accountlink.AccountLinkDataInfo;
import accountlink.AccountLinkListener;

import app.dispatch.NavigationHelper;

import app.lottie.EnumHelper;

public class DorriNexAccountLinkActivity extends NetworkAwareActivity implements AccountLinkListener {
    /**
     * Both start empty. gotoMappingAccount is set only in onCreate from the intent.
     * mappingAccountResult is returned by finishAccountLink but is not assigned anywhere in this
     * class.
     */
    public String gotoMappingAccount, mappingAccountResult;

    public DorriNexAccountLinkActivity() {
        gotoMappingAccount = "";
        mappingAccountResult = "";
    }

    @Override
    public final void openUpdateFragment(AccountLinkDataInfo accountLinkDataInfo) {
        DorriNexAccountLinkUpdateFragment fragment = new DorriNexAccountLinkUpdateFragment();
        Bundle bundle = new Bundle();
        // The selected account reaches the update fragment as a Serializable argument under
        // UPDATE_FROM_ACCOUNT_LINK.
        bundle.putSerializable("UPDATE_FROM_ACCOUNT_LINK", accountLinkDataInfo);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    public final void showFragment(Fragment fragment) {
        String fragmentTag = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With flags 0, popBackStackImmediate pops the entries above the latest entry named with
        // this tag and keeps that entry. It returns false when no such entry exists. In that case
        // the new fragment replaces the container content, with the class name passed as tag.
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(fragmentTag, 0);
        if (!fragmentPopped) { // fragment not in back stack, create it.
            EnumHelper.replaceFragment(fragmentManager.beginTransaction(), IdResources.container_accountlink, fragment, null, fragmentTag);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dorrinex_account_link_activity);
        setSupportActionBar((Toolbar) findViewById(IdResources.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this, getWindow().getDecorView());
        // Runs only on first creation; after recreation the fragment manager restores the shown
        // fragment, so adding one again would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("GOTO_MAPPING_ACCOUNT")) {
                Fragment fragment = null;
                this.gotoMappingAccount = bundle.getString("GOTO_MAPPING_ACCOUNT");
                if (!this.gotoMappingAccount.isEmpty()) {
                    // Any other value leaves fragment null, so the container stays empty.
                    switch (this.gotoMappingAccount) {
                        case "list":
                            fragment = new DorriNexAccountLinkListFragment();
                            break;
                        case "add":
                        case "add:mytv":
                            fragment = new DorriNexAccountLinkAddFragment();
                            break;
                    }
                }
                if (fragment != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // This first transaction is not added to the back stack, so this fragment
                    // stays under any screens opened later.
                    fragmentTransaction.replace(IdResources.container_accountlink, fragment, null);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    @Override
    public final void openAddFragment() {
        Fragment fragment = new DorriNexAccountLinkAddFragment();
        showFragment(fragment);
    }

    @Override
    public final void finishAccountLink() {
        // Add modes send mappingAccountResult back to the caller under GET_MAPPING_ACCOUNT_RESULT
        // with RESULT_OK. List mode starts a fresh copy of this activity in list mode and finishes
        // this one, which resets the screens to the list. Any other value, empty or null, does
        // nothing.
        if (gotoMappingAccount != null && !gotoMappingAccount.isEmpty()) {
            switch (gotoMappingAccount) {
                case "add:mytv":
                case "add":
                    Intent retIntent = new Intent();
                    retIntent.putExtra("GET_MAPPING_ACCOUNT_RESULT", mappingAccountResult);
                    setResult(RESULT_OK, retIntent);
                    finish();
                    break;
                case "list":
                    retIntent = new Intent(DorriNexAccountLinkActivity.this, DorriNexAccountLinkActivity.class);
                    retIntent.putExtra("GOTO_MAPPING_ACCOUNT", "list");
                    startActivity(retIntent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount > 0) {
                // With a non-empty back stack, Up finishes the flow after a toast in three cases:
                // the stack holds two entries, it holds one entry in "add" mode, or the mode is
                // "add:mytv" at any depth. Otherwise Up pops one entry. Example: "list" mode with
                // one entry pops back to the list.
                if (getSupportFragmentManager().getBackStackEntryCount() == 2 || (getSupportFragmentManager().getBackStackEntryCount() == 1 && gotoMappingAccount.equals("add")) || gotoMappingAccount.equals("add:mytv")) {
                    Toast.makeText(DorriNexAccountLinkActivity.this, StringResources.dorrinex_str_add_accountlink_susses, Toast.LENGTH_SHORT).show();
                    finishAccountLink();
                } else
                    getSupportFragmentManager().popBackStack();
                return true;
            }
            // With an empty back stack it navigates up. The item is then still passed to the
            // superclass.
            NavigationHelper.navigateUp(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
