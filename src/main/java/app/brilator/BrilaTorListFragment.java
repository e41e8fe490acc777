/*
 * Base fragment for a paged list of shared records. onViewReady sets up the RecyclerView and
 * adapter and takes the presenter from the host WeldeTraActivity. onResume requests page 1, and
 * scrolling to the end requests the next page. The presenter answers through callbacks:
 * onRecordsReplaced swaps the whole list, onRecordsAppended adds a page, onRecordChanged updates
 * or removes one record, and onNetworkError and onMessage end the loader. The fields page, loading
 * and lastPage are shared by the scroll listener and these callbacks so that only one page request
 * is in flight at a time.
 */
package app.brilator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callback2.ActionRunner;
import app.dialog2.DialogUtils;
import app.weldetra.WeldeTraActivity;
import app.weldetra.ShareRecordActionCallback;
import app.weldetra.ShareRecordAdapter;
import app.weldetra.SharePresenter;
import app.sharehistory.FormTouchListener;
import app.ui2.SwipeActionCallback;
import app.vitals.IndexListFragment;

import accountlink.CallbackDispatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.ArrayList;

/**
 * One object serves as back-key listener, presenter callback and adapter row listener, so every
 * path updates the same adapter and paging fields.
 */
@SuppressLint("NonConstantResourceId")
public class BrilaTorListFragment extends BaseFragment implements
        BaseActivity.BackPressedListener,
        ShareRecordActionCallback,
        ShareRecordAdapter.ShareRecordListener {
    public static final int UNSET_STATE = 0;

    /**
     * These view fields are assigned from outside, by a subclass's bindViews, and are read here
     * without null checks.
     */
    public TextView headerText;

    public RecyclerView listView;
    public LinearLayout noDataLayout;

    public ImageView addIcon;
    public FloatingActionButton addFab;
    public MaterialEditText searchEditText;

    public ShareRecordAdapter adapter;
    /**
     * Stays null when no activity was attached in onViewReady; onResume and the scroll listener
     * then skip loading.
     */
    public SharePresenter presenter6;
    public WeldeTraActivity navigator;

    /**
     * Paging state: page is the last page requested, loading blocks overlapping requests, and
     * lastPage stops paging once a short page arrives.
     */
    public int page = 1;
    public boolean loading = false;
    public boolean lastPage = false;

    /**
     * A single record given through arguments; when set, the list shows only this record and no
     * catalog is loaded.
     */
    public HoSoChiaSe brilaTor;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewReady() {
        headerText.setText(getString(R.string.header_duoc_chia_se_chi_so));
        addIcon.setVisibility(View.GONE);
        addFab.setVisibility(View.GONE);
        if (activity != null) {
            // The host must be a WeldeTraActivity, otherwise this cast throws.
            presenter6 = (navigator = (WeldeTraActivity) activity).presenter;
        }

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; rows arrive through replaceItems or the appended pages.
        adapter = new ShareRecordAdapter(context, new ArrayList<>(), this, true);
        listView.setAdapter(adapter);
        // Attaches the swipe action buttons to the list rows
        new SwipeActionCallback(context, listView) {

            @Override
            public void createButtons(ArrayList buttons) {
                // The dispatcher receives an ItemSwipeListener that wraps this fragment, not the
                // fragment itself.
                buttons.add(new SwipeButton(new CallbackDispatcher(new ItemSwipeListener(BrilaTorListFragment.this), 27)));
            }
        };
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (!loading && !lastPage) {
                    // The condition means the last row is visible. Example: 10 items, first
                    // visible 4, 6 visible gives 6 + 4 >= 10, so a request is made. firstVisible
                    // >= 0 excludes the no-position value of an empty list, and the total of at
                    // least 10 means a full first page exists.
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0 && totalItemCount >= 10) {
                        if (presenter6 != null) {
                            // The page is raised before the request, and loading stays true until
                            // a non-empty page arrives or the request fails, so further scroll
                            // events add no duplicate requests.
                            ++page;
                            loading = true;
                            presenter6.loadShareRecords(presenter6.getCurrentCatalog().getId(), page, true);
                        }
                    }
                }
            }
        });
        // A record passed in by arguments is shown alone, and onResume then skips the catalog load
        // because brilaTor is non-null.
        if (brilaTor != null) {
            ArrayList<HoSoChiaSe> brilaTorArrayList = new ArrayList<>();
            brilaTorArrayList.add(brilaTor);
            // Shows the record's shared full name in the search box in place of the catalog name
            // that onResume would show.
            searchEditText.setText(brilaTor.getSharedFullName());
            adapter.replaceItems(brilaTorArrayList);
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        searchEditText.setOnTouchListener(new FormTouchListener(this, 1));
    }

    @Override
    public final void onRecordAccepted(HoSoChiaSe brilaTor) {
        // Only records that share health checks open the index list; any other record gets an
        // information dialog.
        if (brilaTor.getIsShareHealthCheck()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hoSoChiaSe", brilaTor);
            Fragment fragment = new IndexListFragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = navigator.fragmentManager;
            // Added to the back stack so the back key returns to this list.
            fragmentManager.beginTransaction()
                    .replace(R.id.flContainer, fragment, null)
                    .addToBackStack(null)
                    .commit();
        } else {
            DialogUtils.showCloseConfirmDialog(context, getResources().getString(R.string.thong_bao), getResources().getString(R.string.thong_bao_quyen_chia_se), null);
        }
    }

    @Override
    public final void onBackPressed() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void onRecordsAppended(ArrayList<HoSoChiaSe> records) {
        // A null or empty page leaves every field unchanged. A page shorter than 10 marks the end:
        // 7 records sets lastPage, and scrolling stops requesting.
        if (records != null && records.size() > 0) {
            if (records.size() < 10) {
                lastPage = true;
            }
            loading = false;
            // Appends directly to adapter.items and notifies only the inserted range. Example: an
            // old size of 10 and 10 new records notifies positions 10 to 19.
            int size = adapter.items.size();
            adapter.items.addAll(records);
            adapter.notifyItemRangeInserted(size, records.size());
        }
    }

    @Override
    public final void onRecordTapped(HoSoChiaSe brilaTor) {
        // Non-cancelable, so the user must pick; only the agree button carries the ActionRunner,
        // and the skip button has no callback.
        DialogUtils.showConfirmDialogNonCancelable(context,
                "Thông báo",
                getResources().getString(R.string.confirm_tu_choi),
                getString(R.string.bo_qua),
                null,
                getString(R.string.dongy),
                new ActionRunner(this, brilaTor, 1));
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        // Loader state 2 is used for failures here and in onMessage; state 1 is used after
        // successful results.
        setLoaderState2(2, null);
        // Undoes the increment from onScrolled so the same page is retried. Example: the request
        // for page 3 fails, page goes back to 2, and the next scroll asks for 3 again.
        if (loading) {
            loading = false;
            --page;
        }
        handleNetworkError2(error, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, resetting the paging state.
        if (presenter6 != null && brilaTor == null) {
            // Paging starts over so that a lastPage or loading left from an earlier visit does not
            // block scrolling.
            page = 1;
            loading = false;
            lastPage = false;
            searchEditText.setText(presenter6.getCurrentCatalog().getName());
            showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
            presenter6.loadShareRecords(presenter6.getCurrentCatalog().getId(), page, false);
        }
    }

    @Override
    public final void onRecordsReplaced(ArrayList<HoSoChiaSe> records) {
        // The loader ends in both branches; a null or empty result shows the no-data layout
        // instead of the list.
        setLoaderState2(1, null);
        if (records != null && records.size() > 0) {
            adapter.replaceItems(records);
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            return;
        }
        listView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onMessage(String message) {
        setLoaderState2(2, null);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onRecordRejected(HoSoChiaSe brilaTor) {
        // A null record is ignored; otherwise the record's status is set to 2.
        if (brilaTor != null) {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
            presenter6.updateShareStatus(2, brilaTor.getId());
        }
    }

    @Override
    public final void onRecordChanged(HoSoChiaSe brilaTor, int state) {
        // Works on a copy of the adapter's list and then replaces the adapter's items with it.
        setLoaderState2(1, null);
        ArrayList<HoSoChiaSe> oldList = adapter.getItems();
        if (oldList != null && brilaTor != null) {
            ArrayList<HoSoChiaSe> newList = new ArrayList<>(oldList);
            // Only the first entry with a matching id is changed. The break right after remove
            // ends the for-each loop before its iterator notices the change, so no
            // ConcurrentModificationException is thrown.
            for (HoSoChiaSe entry : newList) {
                if (entry.getId().equals(brilaTor.getId())) {
                    if (state == 3) {
                        newList.remove(entry);
                    } else {
                        // The entry object is shared with the old list, so this status change is
                        // made in place on that object as well.
                        entry.setStatus(state);
                    }
                    break;
                }
            }
            // When removing the last record empties the list, the no-data layout is shown.
            if (newList.isEmpty()) {
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            adapter.replaceItems(newList);
        }
    }

    /**
     * The swipe button's receiver: the dispatcher reads the fragment from it.
     */
    public static final class ItemSwipeListener {
        public final BrilaTorListFragment outer;

        public ItemSwipeListener(BrilaTorListFragment outer) {
            this.outer = outer;
        }
    }
}
