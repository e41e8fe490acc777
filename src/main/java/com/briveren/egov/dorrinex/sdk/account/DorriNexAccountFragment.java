/*
 * Shows the signed-in user's name after a web login and hosts the personal-info fragment beneath
 * it. onCreate builds the presenter from the application's component, and onCreateView inflates
 * the layout, wires the logout button and adds the child fragment once. onViewCreated then
 * attaches this view to the presenter and asks it to load the account with the login code and the
 * client credentials. The presenter answers through showUserInfo, and onDestroy clears its
 * disposables.
 */
package com.briveren.egov.dorrinex.sdk.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.egov.dorrinex.sdk.inforpersonal.DorriNexInforPersonalFragment;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;
import com.briveren.it3.ralvaza.R;

import org.greenrobot.eventbus.EventBus;

import app.dorrinex.login2.AccountPresenterImpl;
import app.dorrinex.login2.AccountView;
import app.dorrinex.login2.UserInfoResponse;
import app.login2.IntentEvent;
import app.resource.DorriNexApp;

/**
 * The account screen after a web login: the user's name, the personal profile hub below it, and
 * a logout that hands the user's info back to the SDK's caller.
 */
public class DorriNexAccountFragment extends Fragment implements AccountView {
    /**
     * Set by showUserInfo to the user's name, or to the subject when the name is absent.
     */
    public TextView tvUserName;
    public View llAccoutAuthenFragment;
    /**
     * Created in onCreate, so it already exists when the logout listener and onViewCreated's
     * attachView use it.
     */
    public AccountPresenterImpl presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DorriNexApp application = (DorriNexApp) getActivity().getApplication();
        presenter = new AccountPresenterImpl(application.component.tmdbServiceProvider.get(), application);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_account, container, false);
        tvUserName = view.findViewById(R.id.tv_user_name);
        llAccoutAuthenFragment = view.findViewById(R.id.ll_accout_authen_fragment);
        // A failing logout is only printed; the activity finishes in either case.
        view.findViewById(R.id.btn_logout).setOnClickListener(v -> {
            try {
                presenter.logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            getActivity().finish();
        });
        // Only on first creation, because after recreation the child fragment manager restores the
        // profile fragment, and replacing again would build a fresh one on top of the restored
        // state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.ll_accout_authen_fragment, new DorriNexInforPersonalFragment(), null)
                    .commit();
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attachView runs before loadAccount so the presenter has a view to call back when the
        // account arrives.
        presenter.attachView(this);
        // The client is the one the SDK's caller named ("id:secret"), else the login page's.
        IntentEvent config = EventBus.getDefault().getStickyEvent(IntentEvent.class);
        // Example: clientInfo "abc:xyz" gives client id "abc" and secret "xyz". Without a colon,
        // or with no sticky event, the default client id is used with a null secret.
        String[] client = config != null && config.clientInfo != null && config.clientInfo.contains(":")
                ? config.clientInfo.split(":") : new String[]{DorriNexLoginWebFragment.DEFAULT_CLIENT_ID, null};
        String code = getArguments() != null ? getArguments().getString("code_id_login") : null;
        // Without the login code no load is requested and showUserInfo is never called.
        if (code != null) {
            presenter.loadAccount(code, client[0], client[1]);
        }
    }

    @Override
    public final void showUserInfo(UserInfoResponse userInfo) {
        // Falls back to sub when the response has no name.
        tvUserName.setText(userInfo.name != null ? userInfo.name : userInfo.sub);
    }

    @Override
    public final void onDestroy() {
        // Clears the presenter's disposables before the fragment goes away, so pending requests
        // stop reporting to it.
        presenter.disposables.clear();
        super.onDestroy();
    }
}
