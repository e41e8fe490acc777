/*
 * Shows a searchable catalog list on top of AlnoMexFragment, filling in that base class's
 * pickerType, linkParam, widget fields and adapter and calling its setupViews and
 * finishWithResult. onCreate copies the "type" and "tuLienKetParam" arguments into the base fields
 * before the base onCreate runs, with this fragment's AccountStore installed as
 * AccountStore.currentInstance for that call. onCreateView keeps the root view so findView can
 * look up children for bindViews, which wires the back button and a search watcher that filters
 * the adapter after each edit. onViewCreated notifies the tracker's listeners, and onDestroyView
 * clears the view references.
 */
package app.danhmuc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class DanhMucFragment extends AlnoMexFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public View rootView;
    public final AccountStore lifecycleTracker = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's tracker current while the base class is created, then restore the previous one.
        AccountStore tracker = lifecycleTracker;
        AccountStore previousTracker = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);
        // Arguments are applied before super.onCreate, so pickerType and linkParam already hold
        // them when the base class is created; absent keys leave the base values untouched.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("type")) {
                int type = args.getInt("type");
                pickerType = type;
            }
            if (args.containsKey("tuLienKetParam")) {
                Object serializable = args.getSerializable("tuLienKetParam");
                TuLienKetParam linkParam = (TuLienKetParam) serializable;
                this.linkParam = linkParam;
            }
        }
        super.onCreate(savedInstanceState);
        // Restores whatever was current before, including null, so the swap does not leak past
        // this call.
        AccountStore.currentInstance = previousTracker;
    }

    public DanhMucFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Returns null before onCreateView and after onDestroyView, so every lookup in bindViews
        // can yield null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        catalogTitle = finder.findView(R.id.tvTenChucNang);
        listView = finder.findView(R.id.lvDsDanhMuc);
        // catalogTitle, listView and searchField are stored as found, even when null; only the
        // back button and the search view are null-checked before listeners are attached.
        searchField = finder.findView(R.id.edtSearch);
        View backButton = finder.findView(R.id.ivBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
        }
        TextView searchView = finder.findView(R.id.edtSearch);
        if (searchView != null) {
            searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    AlnoMexFragment picker = DanhMucFragment.this;
                    TextView searchView = picker.searchField;
                    // Reads the text from the field rather than the Editable argument; if
                    // onDestroyView has already cleared searchField, no filtering happens.
                    if (searchView != null && searchView.getEditableText() != null) {
                        Editable editable = picker.searchField.getEditableText();
                        String text = editable.toString();
                        picker.adapter.filter(text);
                    }
                }
            });
        }
        // Runs after the widgets and listeners are in place, so the base setup sees the assigned
        // fields.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; fragment_danh_muc is inflated here only when it
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_danh_muc, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes findView return null and lets the destroyed views be released while
        // the fragment object itself remains, for example on the back stack.
        rootView = null;
        catalogTitle = null;
        listView = null;
        searchField = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the base onViewCreated, so they see this fragment with
        // its view already in place.
        lifecycleTracker.notifyListeners(this);
    }
}
