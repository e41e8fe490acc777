/*
 * Confirmation screen shown after the payment web view returns success, with one button that opens
 * the main activity. A back press does the same through BackToHomeFragment. It follows the same
 * view lifecycle as PaymentHisFragment: it keeps the root view for findView, makes viewScope
 * current only during super.onCreate, notifies viewScope after view creation, and clears the root
 * view when the view is destroyed.
 */
package app.payment.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class PaymentProcessingFragment extends BackToHomeFragment implements ViewFinder, ViewBinder {

    public View rootView;
    /**
     * Each instance owns its own scope object, which is current only while onCreate runs.
     */
    public final AccountStore viewScope = new AccountStore(7);

    public PaymentProcessingFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Lookups before onCreateView or after onDestroyView return null.
        if (this.rootView == null) {
            return null;
        } else {
            return this.rootView.findViewById(id);
        }
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // The button is optional; if the layout lacks it, nothing is wired.
        Button btnQuayVeHome = (Button) viewFinder.findView(R.id.btnQuayVeHome);
        if (btnQuayVeHome != null) {
            btnQuayVeHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mainIntent = new Intent(getActivity(), MainActivity_.class);
                    // Request code -1 asks for no result, so this acts the same as onBackPressed
                    // in BackToHomeFragment.
                    startActivityForResult(mainIntent, -1);
                }
            });
        }

        // Runs after the button has been wired.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The processing layout is inflated only if the superclass gives no view.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_thanh_toan_dang_xu_ly, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // makes this fragment's view scope current while the superclass is created
        AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = this.viewScope;
        // Registration comes before super.onCreate, while viewScope is the current instance.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // The earlier current instance is put back once the superclass is created.
        AccountStore.currentInstance = previousInstance;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are told only after the superclass has set up the view.
        this.viewScope.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The root view is the only view reference this class keeps, so it is the only field
        // cleared.
        this.rootView = null;
    }
}
