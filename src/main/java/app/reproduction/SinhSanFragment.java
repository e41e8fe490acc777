/*
 * Shows the expandable list of PregnancyInfoFragment in the fragment_sinh_san layout and wires an
 * optional back icon that pops the activity's back stack. A maDinhDanh argument is copied into
 * filter before the superclass is created. Views are found through this fragment's own ViewFinder
 * role, which searches rootView, and the references are cleared when the view is destroyed. Its
 * AccountStore helper is current only during the superclass onCreate and is notified after the
 * view is created.
 */
package app.reproduction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class SinhSanFragment extends PregnancyInfoFragment implements ViewFinder, ViewBinder {
    public static final int defaultIndex = 0;
    public final AccountStore loadingHelper = new AccountStore(7);
    public View rootView;

    public SinhSanFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        View root = this.rootView;
        if (root == null) {
            return null;
        }
        return root.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder view) {
        this.expandableListView = (ExpandableListView) view.findView(R.id.eplvSinhSan);
        // The back icon is optional in the layout; if it is missing, no handler is set.
        final View ivBack = view.findView(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A detached fragment has no activity, so the click does nothing. Otherwise
                    // the top back-stack entry is popped at once rather than queued.
                    if (SinhSanFragment.this.getActivity() != null) {
                        SinhSanFragment.this.getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept; the layout is inflated here only when the
        // superclass returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_sinh_san, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // The list reference is dropped along with the destroyed view, so it is never used against
        // a stale layout.
        this.expandableListView = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // this fragment's helper is made current while the superclass is created, then the previous one is restored
        AccountStore last = this.loadingHelper;
        AccountStore store = AccountStore.currentInstance;
        AccountStore.currentInstance = last;
        AccountStore.addListener(this);
        // filter is set before super.onCreate, so the superclass already sees it during creation.
        // Without the key or the arguments, filter keeps its previous value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("maDinhDanh")) {
                this.filter = bundle.getString("maDinhDanh");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = store;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadingHelper.notifyListeners(this);
    }
}
