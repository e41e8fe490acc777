/*
 * Fragment for the payment code step. Its view comes from the base class or, failing that, from
 * fragment_thanh_toan_ma_km, and findView searches inside that contentView. Its own AccountStore
 * is made current only while the base class creates. onViewCreated then passes this fragment to
 * that store's listeners.
 */
package app.payment.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class PaymentCodeFragment extends PresenterFragment implements ViewFinder, ViewBinder {

    public static final int defaultValue = 0;

    public View contentView;

    public final AccountStore notifier = new AccountStore(7);

    public PaymentCodeFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Our notifier is the current one while the base class creates, so view listeners register with it.
        AccountStore notifier = this.notifier;
        // Saved so the shared static can be restored once super.onCreate returns.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
    }

    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        // contentView is null before onCreateView and after onDestroyView, so lookups then return
        // null.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // The finder argument is not used here.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_thanh_toan_ma_km, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes findView return null until a new view is created.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup, once contentView exists for lookups.
        notifier.notifyListeners(this);
    }
}
