/*
 * Shows the attributes of a newly linked account, lets the user tick the ones to update and sends
 * them through a presenter. The items list is shared with the adapter built in onCreateView.
 * onViewCreated refills that list from the arguments and notifies the adapter. The checkboxes
 * write into the same AttrsItem objects that updateData.attrs holds, so the positive button sends
 * updateData with the user's ticks. The answer comes back through onErrorReceived or onFinished.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import dorrinex.ErrorResponse2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.accountlink.adapter.DorriNexUpdateAccountLinkAdapter;

import java.util.ArrayList;

import app.resource.BaseApplication;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.StringResources;

import accountlink.AccountLinkDataInfo;
import accountlink.AccountLinkListener;
import accountlink.AccountLinkPresenter;
import accountlink.AttrsItem;

import app.callback.ErrorCallback;

/**
 * Shows AttrsItem rows for the account passed under "UPDATE_FROM_ACCOUNT_LINK". The positive
 * button shows a selection prompt. The negative button shows a toast and ends through
 * host.finishAccountLink.
 */
public class DorriNexAccountLinkUpdateFragment extends Fragment implements ErrorCallback {
    /**
     * Index where the scan for ticked attributes starts.
     */
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    @BindView(com.briveren.it3.ralvaza.R.id.recycler_account_link_update)
    public RecyclerView recyclerAccountLinkUpdate;

    /**
     * Created once for each fragment and kept across view recreation; the adapter reads it by
     * reference, so any change to it needs notifyDataSetChanged.
     */
    public ArrayList items = new ArrayList<>();
    public DorriNexUpdateAccountLinkAdapter updateAdapter;
    /**
     * Account data from the arguments; it stays null when none is given, and the positive button
     * sends it whole.
     */
    public AccountLinkDataInfo updateData;

    public AccountLinkPresenter presenter;
    public Unbinder unbinder;

    public DorriNexAccountLinkUpdateFragment() {
    }

    public AccountLinkListener host;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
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
        // This fragment's presenter comes from the providerWrapper provider.
        presenter = (AccountLinkPresenter) ((BaseApplication) getActivity().getApplication()).createAuthComponent().providerWrapper.provider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.dorrinex_fragment_account_link_update, viewGroup, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Tells RecyclerView that changes to its content do not change its own size.
        recyclerAccountLinkUpdate.setHasFixedSize(true);
        getActivity();
        recyclerAccountLinkUpdate.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is handed the fragment's list itself, so the refill in onViewCreated reaches
        // it.
        DorriNexUpdateAccountLinkAdapter updateAccountLinkAdapter = new DorriNexUpdateAccountLinkAdapter(items);
        updateAdapter = updateAccountLinkAdapter;
        recyclerAccountLinkUpdate.setAdapter(updateAccountLinkAdapter);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only a non-null value under this key refills the list; with no arguments or no value,
        // the list keeps what it held before.
        if (!(getArguments() == null || (updateData = (AccountLinkDataInfo) getArguments().getSerializable("UPDATE_FROM_ACCOUNT_LINK")) == null)) {
            if (items != null && items.size() > 0) {
                // Cleared first, so recreating the view does not add the attributes twice.
                items.clear();
            }
            items.addAll(updateData.attrs);
            updateAdapter.notifyDataSetChanged();
        }
        presenter.attachView(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.destroy();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((BaseApplication) getActivity().getApplication()).getClass();
    }

    @OnClick
    public void onViewClicked(View view) {
        if (view.getId() == IdResources.btn_positive_accout_update) {
            // The chosen attributes (ticked in their rows) go to the SSO with the linked account.
            for (int i = DEFAULT_POSITION; i < items.size(); i++) {
                AttrsItem attrsItem = (AttrsItem) items.get(i);
                if (attrsItem.selected) {
                    // Sends the whole updateData; each AttrsItem in it carries the selected flag
                    // set by its checkbox.
                    presenter.updateFromAccoutLink(updateData);
                    return;
                }
            }
            Snackbar.make(recyclerAccountLinkUpdate, StringResources.dorrinex_str_select_info_update_account_link, -1).show();
        } else if (view.getId() == IdResources.btn_negativeupdate_account_update) {
            // 0 is Toast.LENGTH_SHORT; this path ends the flow without sending anything to the
            // presenter.
            Toast.makeText(getActivity(), StringResources.dorrinex_str_add_accountlink_susses, 0).show();
            host.finishAccountLink();
        }
    }

    @Override
    public final void onErrorReceived(ErrorResponse2 errorResponse) {
        // The update kept: the flow ends as the negative button ends it; otherwise the SSO's
        // message.
        if (errorResponse.status != null && errorResponse.status == 200) {
            Toast.makeText(getActivity(), errorResponse.message, 0).show();
            host.finishAccountLink();
            return;
        }
        Snackbar.make(recyclerAccountLinkUpdate, errorResponse.message, -1).show();
    }

    @Override
    public final void onFinished() {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the connection error stays until it is dismissed or
        // replaced.
        Snackbar.make(recyclerAccountLinkUpdate, StringResources.dorrinex_str_error_connect_server, -2).show();
    }
}
