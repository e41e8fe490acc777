/*
 * Shared logic for the transaction-history screen. onViewReady creates a DataPresenter if none
 * exists, asks it to load, shows a loader and installs an empty adapter. Pull-to-refresh repeats
 * those steps. listView and swipeRefreshLayout must already be bound before onViewReady runs.
 * onResult lets a callback replace the stored presenter.
 */
package app.callbacks2;

import androidx.core.content.ContextCompat;
import android.widget.ListView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.base.BaseFragment;


public class TransactionHistoryBaseFragment extends BaseFragment
        implements TransactionHistoryContract,
        BaseActivity.BackPressedListener {

    public TransactionHistoryPresenter presenter;
    public TransactionHistoryAdapter adapter;
    public ScrollChildSwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;

    @Override
    public final void onViewReady() {
        // An existing presenter, for example one supplied through onResult, is kept.
        if (presenter == null) {
            presenter = new DataPresenter(this);
        }
        presenter.showLoading();

        showLoader2(null, getString(R.string.dang_tai_du_lieu));

        // The list starts empty. Each refresh installs a new empty adapter instead of clearing the
        // old one.
        adapter = new TransactionHistoryAdapter(context, new ArrayList<>());
        listView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorPrimaryDark));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));

            presenter.showLoading();

            adapter = new TransactionHistoryAdapter(context, new ArrayList<>());
            listView.setAdapter(adapter);
        });

        swipeRefreshLayout.setScrollUpChild(listView);

    }

    @Override
    public final void onResult(TransactionHistoryPresenter result) {
        presenter = result;
    }

    @Override
    public final void onBackPressed() {
        // Back always finishes the host activity, whatever the screen is showing.
        activity.finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
