/*
 * Loads the linked accounts through a presenter and shows them in one section per service. In
 * onViewCreated the fragment attaches itself as the presenter's view and asks for the list.
 * onListLoaded rebuilds every section from scratch, and onError shows the presenter's message and
 * asks again. Each section receives this fragment as its SectionListener. The presenter and
 * bindings are released in onDestroyView.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import dorrinex.ErrorResponse2;
import app.resource.IdResources;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkListSection;

import recyclerview.sections.SectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.resource.BaseApplication;
import app.resource.LayoutIds;
import app.resource.StringResources;

import accountlink.AccountLinkListener;
import accountlink.AccountLinkPresenter;
import accountlink.DataItem;

import app.callback.ListCallback;

/**
 * Lists linked accounts in sections. The add icon hands control back to the host through openAddFragment.
 */
public class DorriNexAccountLinkListFragment extends Fragment implements ListCallback,
        DorriNexAccountLinkListSection.SectionListener {

    @BindView(IdResources.recycler_account_link)
    public RecyclerView recyclerAccountLink;

    public SectionAdapter sectionAdapter;
    /**
     * Raw map from a service name to the list of that service's DataItem objects; it is rebuilt on
     * every load.
     */
    public HashMap sectionMap;

    public Unbinder unbinder;
    public AccountLinkPresenter presenter;

    public DorriNexAccountLinkListFragment() {
    }

    public AccountLinkListener host;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement AccountLinkListener makes this cast throw
        // ClassCastException.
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
        // Presenter taken from the provinceStoreFactory provider; it must exist before
        // onViewCreated uses it.
        presenter = (AccountLinkPresenter) ((BaseApplication) getActivity().getApplication()).createAuthComponent().provinceStoreFactory.provider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.dorrinex_fragment_account_link_list, viewGroup, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        presenter.attachView(this);
        presenter.getListAccoutLink();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter before unbind clears recyclerAccountLink, the view that the
        // callbacks use.
        presenter.destroy();
        unbinder.unbind();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((BaseApplication) getActivity().getApplication()).getClass();
    }

    /**
     * Runs on a click on the add icon, which DorriNexAccountLinkListFragment_ViewBinding wires
     * through ListFragmentClickListener.
     */
    @OnClick
    public void onViewClicked() {
        host.openAddFragment();
    }

    @Override
    public final void onListLoaded(List<DataItem> list) {
        // A new adapter for each load, so a reload replaces all sections instead of adding to the
        // old ones.
        sectionAdapter = new SectionAdapter();
        getContext();
        recyclerAccountLink.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Items are grouped by the name of their service.
        sectionMap = new HashMap();
        // For items with service names A, B and A, the map ends up holding A with two items and B
        // with one, which gives two sections.
        for (DataItem dataItem : list) {
            if (sectionMap.containsKey(dataItem.serviceName)) {
                ((List) sectionMap.get(dataItem.serviceName)).add(dataItem);
            } else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(dataItem);
                sectionMap.put(dataItem.serviceName, arrayList);
            }
        }
        // HashMap order is unspecified, so the sections need not follow the order of the loaded
        // list.
        for (Map.Entry entry : (Set<Map.Entry>) sectionMap.entrySet()) {
            if (((List) entry.getValue()).size() > 0) {
                SectionAdapter sectionAdapterLocal = sectionAdapter;
                // The service's name titles the section.
                String key = (String) entry.getKey();
                List<DataItem> value = (List) entry.getValue();
                // Each section gets this fragment as its listener and the activity as its context.
                sectionAdapterLocal.addSection(new DorriNexAccountLinkListSection(key, value, this, getActivity()));
            }
        }
        recyclerAccountLink.setAdapter(sectionAdapter);
    }

    @Override
    public final void onError(ErrorResponse2 errorResponse) {
        // The delete's answer: its message, and the list read again.
        Snackbar.make(recyclerAccountLink, errorResponse.message, -1).show();
        // The new result comes back through onListLoaded, which rebuilds the sections.
        presenter.getListAccoutLink();
    }

    @Override
    public final void onFinished() {
        // -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until it is dismissed or
        // replaced.
        Snackbar.make(recyclerAccountLink, StringResources.dorrinex_str_error_connect_server, -2).show();
    }
}
