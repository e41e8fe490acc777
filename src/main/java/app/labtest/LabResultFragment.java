/*
 * Shows the lab list of BaseLabResultFragment inside the fragment_xet_nghiem layout. Views are
 * found through this fragment's own ViewFinder role, which searches rootView, and the references
 * are dropped when the view is destroyed. Its AccountStore helper is made current only for the
 * superclass onCreate, and it is notified after the view exists.
 */
package app.labtest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

public final class LabResultFragment extends BaseLabResultFragment implements ViewFinder, ViewBinder {
    public final AccountStore loadingHelper = new AccountStore(7);
    public View rootView;

    public LabResultFragment() {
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
        this.recyclerView = (RecyclerView) view.findView(R.id.rvXetNghiem);
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept; the layout is inflated here only when the
        // superclass returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_xet_nghiem, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both references are cleared because the fragment object can outlive its view, for
        // example while it sits on the back stack.
        this.rootView = null;
        this.recyclerView = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // this fragment's helper is made current while the superclass is created, then the previous one is restored
        AccountStore last = this.loadingHelper;
        AccountStore store = AccountStore.currentInstance;
        AccountStore.currentInstance = last;
        // Registration happens while this fragment's own helper is the current instance.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = store;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so the listeners see a fragment whose view already
        // exists.
        this.loadingHelper.notifyListeners(this);
    }
}
