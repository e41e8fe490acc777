/*
 * Concrete follow-up list screen that inflates fragment_chia_se and fills the titleView, listView
 * and emptyView fields that FollowUpListFragment uses. onCreate swaps this fragment's AccountStore
 * in as the current instance around super.onCreate and reads fromNotification from the
 * isThongBaoActivity argument. onViewCreated then calls binder.notifyListeners(this). bindViews
 * looks views up through a ViewFinder such as this fragment's findViewById over rootView.
 * onDestroyView clears the root and the three view fields.
 */
package app.followup;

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

import app.ralvaza.core.AccountStore;

@SuppressLint("NonConstantResourceId")
public final class ShareFragment extends FollowUpListFragment implements views.ViewFinder, views.ViewBinder {
    public final AccountStore binder = new AccountStore(7);

    public static final int INITIAL_STATE2 = 0;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AccountStore bindingComponent = binder;
        AccountStore previousComponent = AccountStore.currentInstance;
        AccountStore.currentInstance = bindingComponent;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        // closeScreen unboxes fromNotification, so this argument must be present before the screen
        // is closed.
        if (arguments != null && arguments.containsKey("isThongBaoActivity")) {
            this.fromNotification = (Boolean) arguments.getSerializable("isThongBaoActivity");
        }
        // Runs after fromNotification is set, so base-class creation already sees it.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousComponent;
    }

    public ShareFragment() {
        new HashMap();
    }

    @Override
    public <T extends View> T findViewById(int i) {
        View rootView = this.rootView;
        // Null before onCreateView and after onDestroyView, so lookups then return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(i);
    }

    @Override
    public void bindViews(views.ViewFinder finder) {
        this.titleView = (TextView) finder.findViewById(R.id.tvTenChucNang);
        this.listView = (ListView) finder.findViewById(R.id.lvHoSo);
        this.emptyView = (LinearLayout) finder.findViewById(R.id.llNoData);
        // The on-screen back arrow goes through closeScreen, the same path as a hardware back
        // press.
        View ivBack = finder.findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareFragment.this.closeScreen();
                }
            });
        }
        // Runs only after the title, list and empty-view fields are assigned.
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the base class is kept. fragment_chia_se is inflated only when that
        // returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        View rootView = this.rootView;
        if (rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_chia_se, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the references after super keeps the fragment from holding a destroyed view
        // hierarchy.
        super.onDestroyView();
        this.rootView = null;
        this.titleView = null;
        this.listView = null;
        this.emptyView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when rootView is already set, so findViewById lookups can resolve.
        binder.notifyListeners(this);
    }
}
