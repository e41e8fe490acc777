/*
 * Menu fragment for personal information. It inflates its layout, binds click handling with
 * ButterKnife, and turns taps on three of its four buttons into launches of the identity,
 * authentication or account-link activity. The Unbinder returned in onCreateView is kept so that
 * onDestroyView can release it.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiActivity;

import app.resource.IdResources;
import app.resource.LayoutIds;

public class DorriNexInforPersonalFragment extends Fragment{
  public Unbinder unbinder;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.dorrinex_fragment_infor_personal, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Releases the listeners the binding set. A second unbind on the same binder throws, and
    // onCreateView replaces the field each time it runs.
    unbinder.unbind();
  }

  @OnClick({ IdResources.btn_infror_identifi, IdResources.btn_account_link,
      IdResources.btn_manager_login, IdResources.btn_authentication })
  public void onViewClicked(View view) {
    // One handler serves all four buttons and dispatches on the clicked view's id, so an id
    // outside these four starts nothing.
    if (view.getId() == IdResources.btn_infror_identifi) {
      Intent intent = new Intent(getActivity(), DorriNexInforIndentifiActivity.class);
      startActivity(intent);
      return;
    }

    if (view.getId() == IdResources.btn_authentication) {
      Intent intent = new Intent(getActivity(), DorriNexAuthenticationActivity.class);
      startActivity(intent);
    } else if (view.getId() == IdResources.btn_manager_login) {
      // login management has no action
    } else if (view.getId() == IdResources.btn_account_link) {
      Intent intent = new Intent(getActivity(), DorriNexAccountLinkActivity.class);
      // Key and value are plain strings, so they must be spelled exactly as the receiving activity
      // looks them up.
      intent.putExtra("GOTO_MAPPING_ACCOUNT", "list");
      startActivity(intent);
      return;
    }
  }
}
