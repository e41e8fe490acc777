/*
 * Shows app version info with a back button. The view comes from the superclass or is inflated,
 * bindViews looks up the version label and the back button, and onViewCreated notifies the
 * AccountStore listeners. onDestroyView drops both view references, so findView returns null
 * afterwards.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import app.listeners.MainActivity;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class ProfileInfoFragment extends VersionInfoFragment implements ViewFinder, ViewBinder {
    public final AccountStore lifecycleTracker = new AccountStore(7);
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // AccountStore.currentInstance points to this fragment's store only while super.onCreate
        // runs. The previous instance is restored afterwards, so other code sees the swap only
        // during that call.
        AccountStore store = this.lifecycleTracker;
        AccountStore previousStore = AccountStore.currentInstance;
        AccountStore.currentInstance = store;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousStore;
    }

    public ProfileInfoFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass is used as is; otherwise the profile info layout is
        // inflated without attaching it to container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_profile_thongtinungdung, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        View versionView = viewFinder.findView(R.id.tvPhienBan);
        this.versionText = (TextView) versionView;

        final ViewFinder viewFinder2 = viewFinder;
        View backButton = viewFinder2.findView(R.id.btnBack);
        // No listener is set when the layout has no btnBack, and a click does nothing unless the
        // host activity is a MainActivity.
        if (backButton != null) {
            backButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment fragment = ProfileInfoFragment.this;
                    if (fragment.getActivity() != null && (fragment.getActivity() instanceof MainActivity)) {
                        ((MainActivity) fragment.getActivity()).pushFragment(fragment);
                    }
                }
            });
        }

        super.setupViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleTracker.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.versionText = null;
    }

    /**
     * Returns null before onCreateView and after onDestroyView, when rootView is null.
     */
    @Override
    public final <T extends View> T findView(int viewId) {
        return this.rootView == null ? null : this.rootView.findViewById(viewId);
    }
}
