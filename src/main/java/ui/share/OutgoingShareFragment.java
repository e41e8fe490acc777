/*
 * Lists the records the user is currently sharing with others. onViewReady takes the presenter
 * from HomeActivity, shows a loader and calls getDangChiaSe; the presenter replies through
 * showSharedList or onError. onRefreshed repeats the request, and a back press pops the fragment
 * back stack.
 */
package ui.share;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiaSe;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.ChiaSeDataView;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.ShareHealthPresenter;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class OutgoingShareFragment extends BaseFragment implements BaseActivity.BackPressedListener, ChiaSeDataView, SharingAdapter.SharingListener {

    /**
     * Shared with the hosting HomeActivity; row stop buttons reach it through ShareActionListener
     * to send the stop request.
     */
    public ShareHealthPresenter presenter;
    public TextView titleView;
    public ListView listView;
    public LinearLayout emptyView;

    @Override
    public void onViewReady() {
        titleView.setText(getString(R.string.ho_so_ban_dang_chia_se));
        if (activity != null) {
            presenter = ((HomeActivity) activity).presenter;
        }
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        presenter.getDangChiaSe();
    }

    @Override
    public void onRefreshed() {
        presenter.getDangChiaSe();
    }

    @Override
    public void onError(Constants.NetworkError error) {
        // Loader state 2 on failure, state 1 once data arrives in showSharedList.
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void showSharedList(ArrayList<ChiaSe> records) {
        setLoaderState2(1, null);
        // A null or empty list hides the list and shows the empty view; otherwise a fresh
        // SharingAdapter replaces any previous one.
        if (records != null && records.size() > 0) {
            SharingAdapter adapter = new SharingAdapter(records, getContext(), this);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
