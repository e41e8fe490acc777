/*
 * Final confirmation step of the registration. It binds the date, patient-name and reason text
 * fields that BaseCovidStepFragment.onViewReady fills, and sends the home view and the back icon
 * to returnToHome. Its lifecycle is the same as step 2: onCreate swaps the static
 * AccountStore.currentInstance around super.onCreate, onCreateView stores rootView, onViewCreated
 * notifies viewBinder, and onDestroyView clears the view references.
 */
package app.mirovel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"NonConstantResourceId"})
public final class CovidStep3Fragment extends BaseCovidStepFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    public final AccountStore viewBinder = new AccountStore(7);

    public CovidStep3Fragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(final int resId) {
        // Lookups go through rootView, so this returns null before onCreateView and after
        // onDestroyView.
        final View view = this.rootView;
        if (view == null) return null;
        return (T) view.findViewById(resId);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Same pattern as step 2: the static AccountStore.currentInstance is swapped only for super.onCreate and then
        // restored.
        final AccountStore currentInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = this.viewBinder;
        AccountStore.addListener(this);
        // Unlike step 2, this step reads no arguments, because its text comes from the host's
        // presenter.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInstance;
    }

    @Override
    public final void bindViews(final ViewFinder req) {
        // These fields come from BaseCovidStepFragment, whose onViewReady writes to them, so they
        // must be bound before it runs.
        this.dateText = (TextView) req.findViewById(R.id.tvNgayDatLich);
        this.patientNameText = (TextView) req.findViewById(R.id.tvHoTen);
        this.reasonText = (TextView) req.findViewById(R.id.tvYeuCauKham);
        final View findViewById = req.findViewById(R.id.btnQuayVeHome);
        final View findViewById2 = req.findViewById(R.id.ivBack);
        // Both the home view and the back icon call returnToHome, which finishes the host and
        // opens MainActivity_, the same path as the Back key.
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    CovidStep3Fragment.this.returnToHome();
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    CovidStep3Fragment.this.returnToHome();
                }
            });
        }
        setupViews();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // If the superclass supplies no view, fragment_covid_step3 is inflated; either way the
        // result is kept in rootView.
        final View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        if (onCreateView != null) {
            final View rootView = this.rootView = onCreateView;
            return rootView;
        }
        return this.rootView = inflater.inflate(R.layout.fragment_covid_step3, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The inherited text fields are cleared along with rootView, so no destroyed view is kept
        // while the fragment is alive.
        super.onDestroyView();
        this.rootView = null;
        this.dateText = null;
        this.patientNameText = null;
        this.reasonText = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notifies viewBinder only after super.onViewCreated has finished, while rootView is set.
        this.viewBinder.notifyListeners(this);
    }
}
