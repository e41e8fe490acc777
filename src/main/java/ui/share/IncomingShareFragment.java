/*
 * Lists the records other people have shared with the user and lets each row open a feature screen
 * for that record's shared person. The presenter comes from the hosting HomeActivity. The list is
 * fetched only when sharedRecords holds nothing, and results arrive through showFilteredShares or
 * onError, while onCleared fetches again. Back navigation finishes the activity when the screen
 * was opened from a notification; otherwise it pops the back stack or opens the household screen,
 * depending on the presenter's share status.
 */
package ui.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.ChiaSeFilterView;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.ShareHealthPresenter;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class IncomingShareFragment extends BaseFragment implements BaseActivity.BackPressedListener, ChiaSeFilterView, SharedWithMeAdapter.SharedWithMeListener {

    public ShareHealthPresenter presenter;
    public TextView titleView;
    public ListView listView;
    public LinearLayout emptyView;
    public Boolean fromNotification;
    /**
     * Holds the last non-empty list shown and survives view recreation, so onViewReady can redraw
     * without a new request; the row click handler indexes into it by position.
     */
    public ArrayList<ChiaSe> sharedRecords;

    @Override
    public void onViewReady() {
        titleView.setText(getString(R.string.ho_so_ban_duoc_chia_se));
        if (activity != null) {
            presenter = ((HomeActivity) activity).presenter;
        }
        // The row position maps straight to sharedRecords, which matches the adapter's list
        // because showFilteredShares sets both together.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((HomeActivity) getActivity()).openFeatureFragment("6", sharedRecords.get(position).getNguoiDuocChiaSe(), false);
            }
        });
        // Example: returning after a list of 3 was shown redraws those 3 rows at once, while a
        // first visit or an earlier empty answer calls getDuocChiaSe.
        if (sharedRecords != null && sharedRecords.size() > 0) {
            showFilteredShares(sharedRecords);
        } else {
            showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
            presenter.getDuocChiaSe();
        }
    }

    @Override
    public void onCleared() {
        presenter.getDuocChiaSe();
    }

    @Override
    public void onError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public final void handleBack() {
        if (getActivity() != null) {
            // The Boolean is unboxed directly, so fromNotification must be set before back is
            // handled here.
            if (fromNotification) {
                Intent data = new Intent();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                // The back stack is popped only when the presenter reports share status 2; any
                // other value switches to the household screen through openHoGiaDinhFragment.
                if (presenter.getShareStatus() == 2) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    ((HomeActivity) getActivity()).openHoGiaDinhFragment();
                }
            }
        }
    }

    @Override
    public void showFilteredShares(ArrayList<ChiaSe> records) {
        setLoaderState2(1, null);
        // A null or empty answer leaves sharedRecords untouched, so a later onViewReady still
        // redraws the earlier list from this cache.
        if (records != null && records.size() > 0) {
            sharedRecords = records;
            SharedWithMeAdapter adapter = new SharedWithMeAdapter(records, getContext(), this);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
