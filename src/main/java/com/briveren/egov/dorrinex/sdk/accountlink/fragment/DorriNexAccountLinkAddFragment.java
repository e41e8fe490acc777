/*
 * Runs the add form through a presenter in a fixed order. onCreate takes the presenter and
 * onCreateView binds the views. onViewCreated then attaches this fragment as the presenter's view
 * and asks for the services, and onDestroyView releases the presenter and the bindings. The
 * services arrive in onItemsLoaded, which fills the spinner; its listener keeps the chosen
 * service's code in selectedState, which becomes the request key. Results come back through
 * onAccountLoaded, onTokenReceived or onFinished, and the first two hand control to the host.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.content.Context;
import app.resource.IdResources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;
import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;

import java.util.ArrayList;
import java.util.List;

import app.resource.BaseApplication;
import app.resource.LayoutIds;
import app.resource.StringResources;

import accountlink.AccountLinkDataInfo;
import accountlink.AccountLinkListener;
import accountlink.AccountLinkPresenter;
import accountlink.AccountLinkRequest;
import accountlink.ServicesItem;

import app.callback.TokenCallback;

import spinner.StateSpinnerAdapter;

/**
 * Form for linking another account: pick a service in the spinner, enter login and password, then
 * send the request through the presenter. The host must implement AccountLinkListener and be a
 * DorriNexAccountLinkActivity.
 */
public class DorriNexAccountLinkAddFragment extends Fragment implements TokenCallback {
    @BindView(IdResources.ll_backgroud_authentication)
    public LinearLayout llBackgroudAuthentication;
    /**
     * Code of the service at the spinner's current position; it stays null until the spinner
     * reports a selection.
     */
    public String selectedState;
    @BindView(IdResources.newUserNameValue)
    public AppCompatEditText newUserNameValue;
    @BindView(IdResources.passTextValue)
    public AppCompatEditText passTextValue;
    @BindView(IdResources.spin_state)
    public Spinner spinState;
    /**
     * Replaced by the loaded list in onItemsLoaded; the spinner's positions index into it.
     */
    public List<ServicesItem> stateList = new ArrayList();
    public StateSelectedListener stateSelectedListener = new StateSelectedListener();

    public Unbinder unbinder;
    public AccountLinkPresenter presenter;

    private class StateSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
        }

        private StateSelectedListener() {
        }

        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
            // Position i matches stateList because that same list feeds the spinner's adapter.
            DorriNexAccountLinkAddFragment.this.selectedState = DorriNexAccountLinkAddFragment.this.stateList.get(i).code;
        }
    }

    /**
     * Runs on the add button's click, which DorriNexAccountLinkAddFragment_ViewBinding wires
     * through AddFragmentClickListener.
     */
    @OnClick
    public void onViewClicked() {
        // Both fields are trimmed, so input made only of spaces counts as empty and no request is
        // sent; -1 is Snackbar.LENGTH_SHORT.
        if (this.passTextValue.getText().toString().trim().isEmpty() || this.newUserNameValue.getText().toString().trim().isEmpty()) {
            Snackbar.make(this.llBackgroudAuthentication, StringResources.dorrinex_str_account_or_pass_empty, -1).show();
            return;
        }
        // The request carries the trimmed values, so leading or trailing spaces never reach it.
        AccountLinkRequest request = new AccountLinkRequest();
        request.key = this.selectedState;
        request.password = this.passTextValue.getText().toString().trim();
        request.login = this.newUserNameValue.getText().toString().trim();
        presenter.checkAccountLink(request);
    }

    public DorriNexAccountLinkAddFragment() {
    }

    public AccountLinkListener host;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement AccountLinkListener;
        // host is cleared in onDetach so no callback reaches a detached host.
        host = (AccountLinkListener) context;
    }

    @Override
    public final void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needs the activity, which is attached by the time onCreate runs; the presenter comes
        // from the accountLinkFactory provider of the component that createAuthComponent returns.
        presenter = (AccountLinkPresenter) ((BaseApplication) getActivity().getApplication()).createAuthComponent().accountLinkFactory.provider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.dorrinex_fragment_account_link_add, viewGroup, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Attached before loadServices, so the load already has this fragment as its view when it
        // reports back.
        presenter.attachView(this);
        presenter.loadServices();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter before unbind nulls the view fields; unbind may run only once,
        // which matches the single bind in onCreateView.
        presenter.destroy();
        unbinder.unbind();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((BaseApplication) getActivity().getApplication()).getClass();
    }

    @Override
    public final void onItemsLoaded(List<ServicesItem> list) {
        // Stored before the adapter and listener are set, so selection events read positions from
        // this list.
        this.stateList = list;
        StateSpinnerAdapter stateSpinnerAdapter = new StateSpinnerAdapter(getActivity().getApplicationContext(), list);
        spinState.setAdapter(stateSpinnerAdapter);
        spinState.setOnItemSelectedListener(stateSelectedListener);
    }

    @Override
    public final void onTokenReceived(DorriNexTokenResponse dorriNexTokenResponse) {
        // This requires the host to be a DorriNexAccountLinkActivity, not just any
        // AccountLinkListener.
        DorriNexAccountLinkActivity dorriNexAccountLinkActivity = (DorriNexAccountLinkActivity) getActivity();
        StringBuilder sb = new StringBuilder();
        sb.append(newUserNameValue.getText().toString().trim());
        sb.append(":");
        // For a login field holding " user1 " and a token T, the result is "user1:T"; the login is
        // read again from the field, not taken from the request.
        sb.append(dorriNexTokenResponse.idToken);
        dorriNexAccountLinkActivity.mappingAccountResult = sb.toString();
        // Passes no AccountLinkDataInfo, unlike onAccountLoaded.
        host.openUpdateFragment(null);
    }

    @Override
    public final void onAccountLoaded(AccountLinkDataInfo accountLinkDataInfo) {
        // A linked account opens the update screen with its attributes; a refusal shows the SSO's
        // message.
        if (accountLinkDataInfo.status != null && accountLinkDataInfo.status == 200) {
            host.openUpdateFragment(accountLinkDataInfo);
            return;
        }
        Snackbar.make(this.llBackgroudAuthentication, accountLinkDataInfo.message, -1).show();
    }

    @Override
    public final void onFinished() {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the connection error stays until it is dismissed or
        // replaced.
        Snackbar.make(this.llBackgroudAuthentication, StringResources.dorrinex_str_error_connect_server, -2).show();
    }
}
