/*
 * Shows the share records of the presenter's current catalog as a paged list. onViewReady wires
 * the list, a swipe delete button and an infinite-scroll listener, and onResume shows a loader and
 * requests page 1 unless a single selectedRecord was passed in. Results come back through the
 * ShareRecordResultCallback methods: replaced and appended pages update the adapter, removal drops
 * one record by id, and errors or messages roll back a page request that was in flight.
 * currentPage, isRequesting and isLastPage are shared by the scroll listener and these callbacks.
 */
package app.weldetra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.chat.TouchActionListener;
import app.dispatch2.CallbackDispatcher3;
import app.ui2.SwipeActionCallback;

@SuppressLint("NonConstantResourceId")
public class ShareRecordFragment extends BaseFragment
    implements BaseActivity.BackPressedListener, ShareRecordResultCallback,
    ShareRecordAdapter.ShareRecordListener {
  /**
   * ShareRecordFullFragment sets it from the fragment arguments; when non-null the screen shows
   * only this record and onResume skips loading.
   */
  public HoSoChiaSe selectedRecord;

  public RecyclerView recyclerView;
  public LinearLayout emptyView;
  public ImageView addButton;
  public TextView titleView;
  public ShareRecordAdapter adapter;
  public WeldeTraActivity navigator;
  public MaterialEditText searchEdit;
  public FloatingActionButton addFab;
  /**
   * Taken from the WeldeTraActivity's presenter in onViewReady; it stays null when no activity was
   * attached, which turns off all loading.
   */
  public SharePresenter presenter5;

  /**
   * Page last requested, starting at 1; it is incremented before each scroll load and decremented
   * if that load fails.
   */
  public int currentPage = 1;
  /**
   * True while a scroll-triggered page load is outstanding; it blocks further page requests.
   */
  public boolean isRequesting = false;
  /**
   * Set once a page returns fewer than 10 records; it stops scroll loads until onResume resets it.
   */
  public boolean isLastPage = false;
  public static final int DEFAULT_VALUE = 0;

  @Override public void onRecordTapped(HoSoChiaSe record) {

  }

  @Override public void onRecordAccepted(HoSoChiaSe record) {

  }

  @Override public void onRecordRejected(HoSoChiaSe record) {

  }

  @Override
  public void onRecordRemoved(String recordId) {
    setLoaderState2(1, null);
    final ArrayList<HoSoChiaSe> items = adapter.getItems();
    if (items == null || recordId == null) {
      return;
    }
    // Gán lại danh sách hồ sơ trong adapter
    final ArrayList<HoSoChiaSe> newItems = new ArrayList<>(items);
    // Removing inside the for-each is allowed only because the loop breaks at once, so the
    // iterator never advances over the changed list; only the first record with the id is removed.
    for (HoSoChiaSe item : newItems) {
      if (item.getId().equals(recordId)) {
        newItems.remove(item);
        break;
      }
    }
    if (newItems.isEmpty()) {
      // Đã gỡ hết các hồ sơ
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      addFab.setVisibility(View.GONE);
      return;
    }
    adapter.replaceItems(newItems);
  }

  @SuppressLint("SetTextI18n")
  @Override public final void onViewReady() {
    String title = getString(R.string.header_chia_se_chi_so);
    titleView.setText(title);

    // setup recyclerview
    FragmentActivity activity = this.activity;
    if (activity != null) {
      navigator = (WeldeTraActivity) activity;
      presenter5 = navigator.presenter;
    }
    // Orientation 1 is LinearLayoutManager.VERTICAL, and reverseLayout is false.
    LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(manager);
    recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    // isOwner is false, so rows show getSharedFullName and never the accept or reject buttons.
    adapter = new ShareRecordAdapter(context, new ArrayList<>(), this, false);
    recyclerView.setAdapter(adapter);

    // Built only for its effect on recyclerView; the instance is not stored here.
    new SwipeActionCallback(context, recyclerView) {
      @Override
      public final void createButtons(final ArrayList buffer) {
        SwipeButton deleteItem =
            new SwipeButton(new CallbackDispatcher3(new ConfirmListener(ShareRecordFragment.this), 4));
        buffer.add(deleteItem);
      }
    };

    //Thêm sự kiện khi scroll
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager =
            (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
        // Example: 10 rows loaded, 4 visible, first visible index 6: 4 + 6 >= 10 and 10 >= 10, so
        // page 2 is requested. The >= 0 test rules out NO_POSITION (-1) when no row is laid out,
        // and under 10 total rows means page 1 was already the last.
        if (!isRequesting && !isLastPage) {
          if ((visibleItemCount + pastVisibleItems) >= totalItemCount
              && pastVisibleItems >= DEFAULT_VALUE) {
            if (totalItemCount >= 10) {
              if (presenter5 != null) {
                currentPage += 1;
                // Set before the call so later scroll events do not request the same page.
                // onRecordsAppended clears it for a non-empty page, and onNetworkError or onMessage
                // on failure.
                isRequesting = true;
                presenter5.loadShareList(
                    presenter5.getCurrentCatalog().getId(), currentPage, true);
              }
            }
          }
        }
      }
    });

    // Show danh sách hồ sơ chia sẻ nếu đã chọn từ màn hình danh sách
    if (selectedRecord != null) {
      ArrayList<HoSoChiaSe> selectedItems = new ArrayList<>();
      selectedItems.add(selectedRecord);
      searchEdit.setText(selectedRecord.getFullName());
      adapter.replaceItems(selectedItems);
      recyclerView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    }

    searchEdit.setOnTouchListener(new TouchActionListener(this, 2));
  }

  /**
   * Back closes the whole activity rather than popping a fragment.
   */
  @Override public void onBackPressed() {
    Activity activity = this.activity;
    if (activity != null) {
      activity.finish();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads from page 1, resetting the paging state, unless a single record was passed in.
    if (presenter5 != null && selectedRecord == null) {
      currentPage = 1;
      isRequesting = false;
      isLastPage = false;
      // getCurrentCatalog must be non-null here, since it is read twice without a check.
      String catalogTitle = presenter5.getCurrentCatalog().getName();
      searchEdit.setText(catalogTitle);
      // Hiển thị trạng thái đang call api.
      int progressTitle = R.string.dang_tai_du_lieu;
      showLoader2(null, getResources().getString(progressTitle));
      int page = currentPage;
      String catalogId = presenter5.getCurrentCatalog().getId();
      presenter5.loadShareList(catalogId, page, false);
    }
  }

  @Override
  public void onRecordsReplaced(ArrayList<HoSoChiaSe> records) {
    setLoaderState2(1, null);

    if (records != null && records.size() > 0) {
      // Hiển thị danh sách hồ sơ đang (hoặc đã) chia sẻ.
      adapter.replaceItems(records);
      addFab.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      addFab.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRecordsAppended(ArrayList<HoSoChiaSe> records) {
    if (records != null && records.size() > 0) {
      // Pages hold up to 10 records, so a shorter page is the last: for example, with 10 rows
      // shown and 7 returned, isLastPage becomes true and rows 10 to 16 are inserted.
      if (records.size() < 10) {
        isLastPage = true;
      }
      isRequesting = false;
      ShareRecordAdapter adapter = this.adapter;
      // The old size is read before addAll, so it is the first inserted position.
      int size = adapter.items.size();
      adapter.items.addAll(records);
      // notify the inserted range
      adapter.notifyItemRangeInserted(size, records.size());
    }
  }

  @Override public void onNetworkError(Constants.NetworkError error) {
    setLoaderState2(2, null);
    // Only a failed scroll load steps currentPage back, so the next scroll asks for the same page
    // again; a failed first load leaves it at 1.
    if (isRequesting) {
      isRequesting = false;
      --currentPage;
    }

    handleNetworkError2(error, false);
  }

  @Override public void onMessage(String message) {
    setLoaderState2(2, null);
    if (isRequesting) {
      isRequesting = false;
      --currentPage;
    }
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  /**
   * The swipe button's receiver: the dispatcher reads the fragment from it.
   */
  public static final class ConfirmListener {
    public final ShareRecordFragment fragment;

    public ConfirmListener(ShareRecordFragment fragment) {
      this.fragment = fragment;
    }
  }
}
