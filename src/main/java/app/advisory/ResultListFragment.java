/*
 * Base list fragment that holds the presenter, the expandable list, the refresh layout, the
 * empty-state layout and the chosen rating. onResume creates the presenter if needed, cancels it,
 * and sets up the refresh layout's colours, refresh listener and scroll child. setRefreshing posts
 * the spinner change to the layout, and onDestroy disposes the presenter.
 */
package app.advisory;

import android.annotation.SuppressLint;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import app.base.BaseFragment;
import app.callbacks3.LocationPermissionCallback;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;
import androidx.core.content.ContextCompat;

@SuppressLint("NonConstantResourceId")
public class ResultListFragment extends BaseFragment implements RatingCallback, HistoryAdapter.HistoryListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onResume when null or replaced by onResult; disposed in onDestroy.
     */
    public DoctorRatingView presenter;
    public final ArrayList items = new ArrayList();
    public ExpandableListView expandableList;
    public ScrollChildSwipeRefreshLayout refreshLayout;
    public LinearLayout noInfoLayout;
    /**
     * Starts at 1 and is overwritten by the star click listeners.
     */
    public int rating = 1;

    @Override
    public final void onResume() {
        super.onResume();
        if (presenter == null) {
            presenter = new AdvisoryPresenter(this);
        }
        presenter.cancel();
        // context must be set by now; requireNonNull fails here instead of inside ContextCompat.
        Objects.requireNonNull(context);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorPrimaryDark));
        refreshLayout.setOnRefreshListener(new LocationPermissionCallback(this, 23));
        // Swipe-to-refresh detection checks the expandable list, so a pull starts a refresh only
        // when the list is scrolled to the top.
        refreshLayout.setScrollUpChild(expandableList);
    }

    /*--------------------------------------
     * LOGIC
     --------------------------------------*/

    @Override
    public final void onViewReady() {
        if (presenter == null) {
            new AdvisoryPresenter(this);
        }
        new HistoryAdapter(getActivity(), new ArrayList(), this);
        presenter.cancel();
    }

    @Override
    public final void onResult(DoctorRatingView baseView) {
        presenter = (DoctorRatingView) baseView;
    }

    public final void setRefreshing(boolean refreshing) {
        if(getView() == null) return;
        if(refreshLayout != null) {
            // The change is posted to the layout's message queue and applied later by
            // SetRefreshingTask.
            refreshLayout.post(new SetRefreshingTask(this, refreshing));
        }
    }

    @Override
    public void onDestroy() {
        if(presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

}
