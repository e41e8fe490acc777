/*
 * A concrete IncomingShareFragment that owns its view lookup. onCreateView falls back to inflating
 * fragment_chia_se, and onViewChanged binds the title, list, empty view and back button from a
 * ViewFinder. onCreate registers this fragment while its own AccountStore is installed and reads
 * the notification flag from the arguments. onViewCreated then asks that store to notify its
 * listeners. onDestroyView drops all view references.
 */
package ui.share;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewFinder;
import views.ViewBinder;
import app.ralvaza.core.AccountStore;

@SuppressLint("NonConstantResourceId")
public final class ShareFragment extends IncomingShareFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_MODE = 0;
    public View rootView;
    /**
     * Installed as AccountStore.currentInstance during onCreate. It is asked to notify listeners
     * once the view exists.
     */
    public final AccountStore viewBinder = new AccountStore(7);

    public ShareFragment() {
        new HashMap();
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tvTenChucNang);
        this.listView = (ListView) hasViews.internalFindViewById(R.id.lvHoSo);
        this.emptyView = (LinearLayout) hasViews.internalFindViewById(R.id.llNoData);
        View findViewById = hasViews.internalFindViewById(R.id.ivBack);
        // The back handler is attached only when the layout has ivBack.
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareFragment.this.handleBack();
                }
            });
        }
        // Runs after the fields are assigned, so setupViews sees the bound views.
        setupViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notification comes after super.onViewCreated, when rootView is already set and lookups
        // can succeed.
        this.viewBinder.notifyListeners(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        // The subclass inflates fragment_chia_se itself only when the parent returns no view.
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_chia_se, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.titleView = null;
        this.listView = null;
        this.emptyView = null;
    }

    /**
     * AccountStore.currentInstance holds this fragment's viewBinder only while onCreate runs. The previous value is
     * put back after super.onCreate, so whatever was installed before this call is unchanged
     * afterwards.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        AccountStore notifier = this.viewBinder;
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        // Called while currentInstance is this fragment's store.
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("isThongBaoActivity")) {
            // Read only when the key is present. Otherwise fromNotification keeps its inherited
            // value, and a non-Boolean value throws ClassCastException.
            this.fromNotification = (Boolean) arguments.getSerializable("isThongBaoActivity");
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previousNotifier;
    }
}
