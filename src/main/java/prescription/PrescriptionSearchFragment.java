/*
 * Concrete prescription search screen. It inflates fragment_tra_cuu_don_thuoc when the base
 * returns no view, resolves ids against that root, and binds the two spinners and the search
 * button for the base class. The search button hides the soft keyboard and moves the host one
 * index forward, which shows the info fragment. The back icon finishes the activity. Its
 * AccountStore is current only during the base onCreate, and notifyListeners runs once the view
 * exists.
 */
package prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;


import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;

public final class PrescriptionSearchFragment extends PrescriptionSearchBaseFragment implements ViewFinder, ViewBinder {

    /**
     * Read by PrescriptionActivity.initData; its value 0 matches this fragment's position in the
     * host's list.
     */
    public static final int searchTabIndex = 0;
    public final AccountStore binder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's binder current while the base class is created
        AccountStore previous = AccountStore.currentInstance;
        // The earlier currentInstance is restored after super.onCreate, so this binder is current
        // only while the base class is created.
        AccountStore.currentInstance = binder;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public PrescriptionSearchFragment() {
        // Each fragment has its own AccountStore, created before onCreate swaps it in.
        binder = new AccountStore(7);
        new HashMap<>();
    }

    public View rootView;

    @Override
    public final <T extends View> T findViewById(int id) {
        View root = this.rootView;
        // There is no root before onCreateView or after onDestroyView, so lookups return null
        // then.
        if (root == null) return null;
        // noinspection unchecked
        return (T) root.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        provinceSpinner   = finder.findViewById(R.id.spnTinhThanh);
        hospitalSpinner   = finder.findViewById(R.id.spnBenhVien);
        searchButton      = finder.findViewById(R.id.btnTraCuu);
        View btnBack = finder.findViewById(R.id.ivBack);
        // searchButton is reused as the click target, so a layout without btnTraCuu gets no search
        // listener.
        View btnSearch = searchButton;
        if (btnSearch != null) btnSearch.setOnClickListener(v -> {
            // activity is dereferenced directly, so a click must arrive while the fragment is
            // attached.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                // The keyboard is hidden only when some view has focus, since hiding it needs that
                // view's window token.
                if(activity.getCurrentFocus() != null) {
                    // Hide the soft keyboard
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
            // From index 0 this becomes 1, the info fragment; showCurrentFragment ignores any
            // index past the end of the list.
            hostActivity.currentIndex++;
            hostActivity.showCurrentFragment();
        });
        if (btnBack != null) btnBack.setOnClickListener(v -> {
            if (activity != null) {
                // The back icon finishes the activity, the same as onBackPressed in the base
                // class.
                activity.finish();
            }
        });
        // setupViews runs after every field above is set.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _v = super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false, leaving attachment of the view to the fragment manager.
        rootView = (_v != null) ? _v : inflater.inflate(R.layout.fragment_tra_cuu_don_thuoc, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The root, spinner and button references are cleared, so they must be bound again before
        // onViewReady can run.
        rootView = null;
        // Release view references
        provinceSpinner = null;
        hospitalSpinner = null;
        searchButton    = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the base onViewCreated, so rootView is already set when listeners receive
        // this fragment.
        binder.notifyListeners(this);
    }

}
