/*
 * Base notification list screen: it wires a NotificationAdapter into the list view and colours and
 * hooks up the swipe-to-refresh control. The presenter loads data on each resume and is disposed
 * on destroy. Subclasses must assign emptyView, swipeRefreshLayout and listView before onViewReady
 * runs. setLoading drives both the base loader and the swipe indicator.
 */
package app.ekyc.document;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.patient.ActionHandler;
import androidx.core.content.ContextCompat;

@SuppressLint("NonConstantResourceId")
public class NotificationListFragment extends BaseFragment implements NotificationAdapter.NotificationActionListener, NotificationContract {
    /**
     * Created lazily as a DocumentPresenter in onViewReady unless onResult has already supplied
     * one.
     */
    public NotificationView presenter;
    public String filter = "";
    public LichHenKham appointment;

    public LinearLayout emptyView;
    public ScrollChildSwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;

    public NotificationAdapter adapter;

    @Override
    public final void onViewReady() {
        // A presenter delivered earlier through onResult is kept rather than replaced.
        if (this.presenter == null) {
            this.presenter = new DocumentPresenter(this);
        }
        this.presenter.start();
        // The adapter starts with an empty list, and this fragment is passed in as its action
        // listener.
        this.adapter = new NotificationAdapter(this.context, new ArrayList<>(), this);
        this.listView.setAdapter(this.adapter);

        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        int[] iArr = new int[3];
        Context context = this.context;
        // Touch the color helper class so its static initializer runs
        Object lock = ContextCompat.class;
        iArr[0] = ContextCompat.getColor(context, R.color.colorPrimary);
        iArr[1] = ContextCompat.getColor(this.context, R.color.colorAccent);
        iArr[2] = ContextCompat.getColor(this.context, R.color.colorPrimaryDark);
        swipeRefreshLayout.setColorSchemeColors(iArr);
        this.swipeRefreshLayout.setOnRefreshListener(new ActionHandler(this, 13));
        this.swipeRefreshLayout.setScrollUpChild(this.listView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume shows the loader and reloads, so returning to the screen refreshes the list.
        this.showLoader2(null, getString(R.string.dang_tai_du_lieu));
        this.presenter.loadNotifications();
    }

    @Override
    public final void onDestroy() {
        NotificationView notificationView = this.presenter;
        if (notificationView != null) {
            // Disposed before super.onDestroy, and skipped if no presenter was ever created.
            notificationView.dispose();
        }
        super.onDestroy();
    }

    public final void onNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onResult(NotificationView result) {
        this.presenter = (NotificationView) result;
    }

    public final void setLoading(boolean isLoading) {
        setLoaderState2(1, null);
        if (isLoading) {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // Posting defers the change to the swipe layout's message queue; the null check covers
            // calls made after the view fields are cleared.
            swipeRefreshLayout.post(new RefreshRunnable(this, isLoading));
        }
    }
}
