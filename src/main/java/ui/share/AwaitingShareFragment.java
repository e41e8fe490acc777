/*
 * Shows the list of share requests waiting for the user's answer. When the view is ready, it takes
 * the presenter from the hosting HomeActivity, shows a loader and asks for the pending list. The
 * presenter answers through showShares or onError, and onEmpty and onLoading each request the list
 * again. Back navigation either finishes the activity with RESULT_OK, when the screen was opened
 * from a notification, or pops the fragment back stack.
 */
package ui.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.ChiaSeListView;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.ShareHealthPresenter;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class AwaitingShareFragment extends BaseFragment implements BaseActivity.BackPressedListener, ChiaSeListView, PendingShareAdapter.PendingShareListener {

    /**
     * Taken from the hosting HomeActivity in onViewReady, so an activity must be attached before
     * that method runs, because the fetch right after uses this field.
     */
    public ShareHealthPresenter presenter;
    public TextView titleView;
    public ListView listView;
    public LinearLayout emptyView;
    /**
     * Stays null unless the subclass reads it from the arguments; handleBack treats null like
     * false through Boolean.TRUE.equals.
     */
    public Boolean fromNotification;

    @Override
    public void onViewReady() {
        titleView.setText(getString(R.string.ho_so_cho_chia_se));
        if (activity != null) {
            presenter = ((HomeActivity) activity).presenter;
        }
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        presenter.getChoChiaSe();
    }

    @Override
    public void onEmpty() {
        presenter.getChoChiaSe();
    }

    @Override
    public void onLoading() {
        presenter.getChoChiaSe();
    }

    @Override
    public void onError(Constants.NetworkError error) {
        // Loader state 2 is used on failure here and state 1 after data arrives in showShares.
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public void showShares(ArrayList<ChiaSe> shares) {
        setLoaderState2(1, null);
        // A null list and an empty list both show the empty view; each non-empty answer builds a
        // fresh adapter that replaces the previous one.
        if (shares != null && shares.size() > 0) {
            PendingShareAdapter adapter = new PendingShareAdapter(shares, getContext(), this);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public final void handleBack() {
        if (getActivity() != null) {
            // Opened from a notification: return RESULT_OK with an empty Intent and close the
            // whole activity instead of popping a single screen.
            if (Boolean.TRUE.equals(fromNotification)) {
                Intent data = new Intent();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }
}
