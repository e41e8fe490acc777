/*
 * Concrete province-list screen built on BaseCatalogFragment. It inflates fragment_danh_muc and
 * binds the base class's view fields. onCreate copies the fragment arguments into the base fields,
 * then runs the base creation while this fragment's notifier is installed in the static
 * ViewChangeNotifier.current slot. onViewCreated hands the fragment, as a ViewFinder, to that
 * notifier. onViewsChanged is the callback that binds the views, wires the back button and the
 * live search filter, and calls setupViews. onDestroyView drops every view reference so that
 * nothing from a destroyed view is kept.
 */
package app.consult;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.viewbinding.ViewChangeNotifier;
import app.views.ViewChangeListener;
import views.ViewFinder;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class CatalogListFragment extends BaseCatalogFragment implements ViewFinder, ViewChangeListener {
    /**
     * Holds the root view from onCreateView until onDestroyView. Outside that window findView
     * returns null.
     */
    public View contentView;
    public final ViewChangeNotifier notifier = new ViewChangeNotifier(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier while the base class is created
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.current;
        ViewChangeNotifier.current = notifier;
        // Registers this fragment with ViewChangeNotifier while its notifier is the current one.
        ViewChangeNotifier.register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each argument overwrites a base-class default only when its key is present. The
            // search text here is read from "textSearch", not "textSearchTuVan".
            if (arguments.containsKey("flow")) {
                flow = arguments.getString("flow");
            }
            if (arguments.containsKey("textSearch")) {
                searchText = arguments.getString("textSearch");
            }
            if (arguments.containsKey("listBacSyTuVan")) {
                // This is an unchecked cast of the serialized list. A key that is present but
                // stored as null replaces the default empty list with null.
                selectedDoctors = (ArrayList) arguments.getSerializable("listBacSyTuVan");
            }
            if (arguments.containsKey("listBenhVienTuVan")) {
                selectedHospitals = (ArrayList) arguments.getSerializable("listBenhVienTuVan");
            }
        }
        // The base onCreate runs only after flow and the selections are set, so anything it does
        // already sees the argument values.
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before, so the swap does not leak to other
        // fragments.
        ViewChangeNotifier.current = previousNotifier;
    }

    public CatalogListFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewsChanged(ViewFinder viewFinder) {
        // The lookups go through the given ViewFinder. Any id missing from the layout leaves its
        // field null.
        tvTitle = (TextView) viewFinder.findView(R.id.tvTenChucNang);
        listView = (ListView) viewFinder.findView(R.id.lvDsDanhMuc);
        searchEdit = (MaterialEditText) viewFinder.findView(R.id.edtSearch);
        View backButton = viewFinder.findView(R.id.ivBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow does the same as the system back press: it returns to the
                    // search results.
                    sendResult();
                }
            });
        }
        // This looks up the same edtSearch view that was just stored in searchEdit, so it can
        // attach the text watcher to it.
        TextView edtSearch = (TextView) viewFinder.findView(R.id.edtSearch);
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is read from searchEdit, not from the Editable argument. The null
                    // check covers a callback that arrives after onDestroyView has cleared the
                    // field.
                    if (searchEdit != null && searchEdit.getEditableText() != null) {
                        adapter.filter(searchEdit.getEditableText().toString());
                    }
                }
            });
        }
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used when it supplies one. fragment_danh_muc is inflated only
        // when that view is null.
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulling these fields matches the null checks in findView and the text watcher.
        contentView = null;
        tvTitle = null;
        listView = null;
        searchEdit = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }
}
