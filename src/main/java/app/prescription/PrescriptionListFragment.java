/*
 * Concrete prescription list screen that inflates the list layout and binds the empty-state and
 * list views into PrescriptionListBase. As in the detail screen, onCreate makes lifecycleDelegate
 * the current AccountStore only during super.onCreate, and onViewCreated notifies its listeners.
 * onDestroyView drops the widget references after the base class has cleared its requests.
 */
package app.prescription;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class PrescriptionListFragment extends PrescriptionListBase implements ViewFinder, ViewBinder {
    public final AccountStore lifecycleDelegate = new AccountStore(7);
    public View rootView;

    public PrescriptionListFragment() {
        new HashMap();
    }

    @Override
    public <T extends View> T findView(int i) {
        // Returns null whenever rootView is unset, which is before onCreateView and after
        // onDestroyView.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The earlier currentInstance is restored after super.onCreate, so this delegate is
        // current only during this fragment's creation.
        AccountStore lifecycleDelegate = this.lifecycleDelegate;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleDelegate;
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        // Both views must exist before setupViews, since onViewReady sets the adapter on listView.
        this.emptyView = (LinearLayout) viewFinder.findView(R.id.llChuaCoThongTin);
        this.listView = (ListView) viewFinder.findView(R.id.lvDonThuoc);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class's view is used when it supplies one. Otherwise the list layout is
        // inflated without attaching it.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_danh_sach_don_thuoc_ls, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // References are cleared only after super has cleared the bag.
        super.onDestroyView();
        this.rootView = null;
        this.emptyView = null;
        this.listView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Notification happens after the view is created, so findView can resolve widgets through
        // rootView.
        super.onViewCreated(view, bundle);
        this.lifecycleDelegate.notifyListeners(this);
    }
}
