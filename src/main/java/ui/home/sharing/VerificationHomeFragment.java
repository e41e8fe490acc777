/*
 * Concrete sharing home screen: it inflates its own layout, binds the three lists and labels
 * declared by its parent class and adds a back icon. onCreate makes its AccountStore tracker
 * current only while super.onCreate runs, registering this fragment as a listener, and restores
 * the previous instance afterwards; onViewCreated notifies the tracker's listeners once the view
 * exists. View lookups go through its own findViewById against rootView.
 */
package ui.home.sharing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.iot.IotDeviceActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"NonConstantResourceId"})
public final class VerificationHomeFragment extends SharingHomeFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE = 0;

    public View rootView;

    public final AccountStore eventTracker = new AccountStore(7);

    public VerificationHomeFragment() {
        new HashMap();
    }

    @Override
    public void onCreate(Bundle bundle) {
        AccountStore tracker = this.eventTracker;
        // Saving and restoring the previous instance leaves the global current instance unchanged
        // once onCreate returns.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = tracker;
        AccountStore.addListener(this);

        super.onCreate(bundle);

        AccountStore.currentInstance = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // The layout is inflated only when the base class supplies no view, and is not attached to
        // the container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_xac_thuc_home, container, false);
        }

        this.rootView = view;
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references lets the destroyed view hierarchy be released while the fragment
        // itself stays alive, for example on the back stack.
        this.rootView = null;
        this.verificationList = null;
        this.profileShareList = null;
        this.vitalShareList = null;
        this.hospitalLabel = null;
        this.deviceLabel = null;
        this.titleText = null;
        this.vitalLabel = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.eventTracker.notifyListeners(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = this.rootView;
        // rootView is null before onCreateView and after onDestroyView; a lookup then returns null
        // instead of throwing.
        return view == null ? null : (T) view.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        this.verificationList = (RecyclerView) viewFinder.findViewById(R.id.rvXacThuc);
        this.profileShareList = (RecyclerView) viewFinder.findViewById(R.id.rvChiaSeHoSo);
        this.vitalShareList = (RecyclerView) viewFinder.findViewById(R.id.rvChiaSeChiSo);
        this.hospitalLabel = (TextView) viewFinder.findViewById(R.id.tvChiaSe);
        this.deviceLabel = (TextView) viewFinder.findViewById(R.id.tvXacThuc);
        this.titleText = (TextView) viewFinder.findViewById(R.id.txtTittle);
        this.vitalLabel = (TextView) viewFinder.findViewById(R.id.tvChiaSeChiSo);
        View backView = viewFinder.findViewById(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same action as the back press in the parent class: show the indicator
                    // screen, only when an activity is attached.
                    FragmentActivity fragmentActivity = VerificationHomeFragment.this.activity;
                    if (fragmentActivity != null) {
                        ((IotDeviceActivity) fragmentActivity).openIndicatorScreen(false);
                    }

                }
            });
        }

        // Called only after every field above has been bound.
        setupViews();
    }
}
