/*
 * A category pick list built on ShareSearchFragment. It inflates its own layout when the base
 * supplies no view, binds the title, list and search box into the base fields, and filters the
 * list adapter each time the search text changes. The "tabFocus" argument is read before base
 * creation and decides which profile set the base loads and which catalog a click sets. In
 * onCreate the fragment's own AccountStore becomes the current one only while the base class is
 * created. Once the view exists, that store notifies its listeners with this fragment as the view
 * finder.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class CategoryListFragment extends ShareSearchFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Each lookup returns null when no root view is held, so these fields may stay null.
        titleText = viewFinder.findViewById(R.id.tvTenChucNang);
        listView = viewFinder.findViewById(R.id.lvDsDanhMuc);
        searchInput = viewFinder.findViewById(R.id.edtSearch);

        // The back arrow pops the fragment back stack, as onBackPressed in the base does.
        View btnBack = viewFinder.findViewById(R.id.ivBack);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            });
        }

        TextView searchInput = viewFinder.findViewById(R.id.edtSearch);

        if (searchInput != null) {
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The field is checked rather than the local view, so edits that arrive after
                    // onDestroyView has nulled it do no filtering.
                    if (CategoryListFragment.this.searchInput != null){
                        if (CategoryListFragment.this.searchInput.getEditableText() != null){
                            adapter.filter(CategoryListFragment.this.searchInput.getEditableText().toString());
                        }
                    }
                }
            });
        }
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // A view from the base class wins; the layout is inflated only when the base returns null.
        rootView = super.onCreateView(inflater, parent, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_danh_muc, parent, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are dropped when the view is destroyed, so the fragment holds none of them between
        // view lifecycles.
        rootView = null;

        titleText = null;
        listView = null;
        searchInput = null;
    }

    public CategoryListFragment() {
        new HashMap<>();
    }

    public View rootView;

    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends View> T findViewById(final int viewId) {
        // Returns null before onCreateView and after onDestroyView, because rootView is null then.
        return this.rootView == null? null : this.rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // this fragment's store is the current one while the base class is created
        final AccountStore injector = this.injector;
        final AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;

        AccountStore.addListener(this);
        final Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey("type")) {
                args_.getInt("type");
            }
            if (args_.containsKey("tabFocus")) {
                // tabFocused is set before super.onCreate, so it already holds its value when the
                // base's onResume picks profile kind 1 or 0.
                tabFocused = args_.getBoolean("tabFocus");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousInstance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyListeners(this);
    }

}
