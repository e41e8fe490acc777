/*
 * Binds the doctor list screen to its layout and wires its controls. During creation it makes its
 * own AccountStore the current one and registers itself, and after the view is created it notifies
 * that store with itself as the ViewFinder. onViewChanged takes a ViewFinder and looks up the
 * list, search box and back button by id. Typing in the search box filters the adapter on each
 * change, the back button returns the host to step2Index, and view fields are dropped again in
 * onDestroyView.
 */
package app.mirovel;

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

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class DoctorListFragment extends DoctorListBase implements ViewFinder, ViewBinder {

    public View rootView;
    public final AccountStore lifecycleBinder = new AccountStore(7);
    public final static int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's binder the active one while the base class is created
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleBinder;
        // Registers this fragment while its own binder is current; the previous binder is put back
        // once super.onCreate returns.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public DoctorListFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int viewId) {
        View view = rootView;
        // Returns null before the view exists or after onDestroyView, so callers must check the
        // result.
        return view == null ? null : view.findViewById(viewId);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        listView = viewFinder.findView(R.id.lvDanhSachBacSi);

        searchBox = viewFinder.findView(R.id.edtSearch);
        backButton = viewFinder.findView(R.id.ivBack);

        // Views missing from the layout come back null, so each listener is attached only when its
        // view was found.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.currentIndex = host.step2Index;
                    host.showCurrentFragment();
                }
            });
        }

        // Same view as searchBox, looked up again as a TextView to attach the watcher.
        TextView input = viewFinder.findView(R.id.edtSearch);
        if (input != null) {
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence c, int a, int b, int d) {
                }

                @Override
                public final void afterTextChanged(Editable s) {
                    // searchBox is cleared in onDestroyView, so it is checked before use.
                    if (searchBox == null) return;
                    if (searchBox.getEditableText() == null) return;
                    // Filters with the whole current text on every edit, not just the typed
                    // characters.
                    adapter.filterDoctors(searchBox.getEditableText().toString());
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        setupViews();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The superclass may already supply a view; only when it returns null is the layout
        // inflated here, without attaching it to the container, which the fragment manager does.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chon_bac_si2, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the references makes findView return null afterwards and lets the destroyed
        // views be released.
        rootView = null;
        listView = null;
        searchBox = null;
        backButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleBinder.notifyListeners(this);
    }
}
