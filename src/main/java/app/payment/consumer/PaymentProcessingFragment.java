/*
 * Screen shown while a payment is being processed, built on BasePaymentFragment. onCreate copies
 * the registration id and the back-to-home choice from the arguments before calling
 * super.onCreate, so both are set when onViewReady later reads them. bindViews wires the back
 * button to navigateBack. The view comes from the superclass or a fixed layout, and findViewById
 * resolves against that root.
 */
package app.payment.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class PaymentProcessingFragment extends BasePaymentFragment implements ViewFinder, ViewBinder {
    /**
     * This is AccountStore.currentInstance only during onCreate, and it is notified with this
     * fragment in onViewCreated.
     */
    public final AccountStore viewInjector = new AccountStore(7);
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier while the arguments are injected
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = viewInjector;
        AccountStore.addListener(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("dangKyID")) {
                registrationId = args.getString("dangKyID");
            }
            // Without this key, returnToHome stays false, so the button is relabeled and going
            // back finishes the activity instead of opening the main screen.
            if (args.containsKey("checkbtnQuayVeHome")) {
                returnToHome = args.getBoolean("checkbtnQuayVeHome");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    public PaymentProcessingFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so bindViews must run while
        // the root view exists.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thanh_toan_dang_xu_ly, container, false);
        }
        return rootView;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        btnBackHome = finder.findViewById(R.id.btnQuayVeHome);
        if (btnBackHome != null)
            btnBackHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBack();
                }
            });
        setupViews();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        btnBackHome = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyListeners(this);
    }
}
