/*
 * Twin of ExamHistoryFragment for the other list. It shows records in a date range, by default
 * three years back to today, fetched with type flag 0 against the presenter's record catalog.
 * onViewReady sets up the fields and adapter and copies the host's presenter. onResume and
 * onDateSelected call loadHistory, and the presenter answers through the ShareRemoveListener
 * methods. Unlike its twin, it leaves the share link and the empty panel as the layout has them at
 * start. It opens tapped rows with disableEdit false plus relation and patient id, and reloads
 * after a successful removal.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.themyba.ThemYBaActivity_;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.chat.SelectionTouchListener;
import app.chat.TouchActionListener;
import app.reminder.ClickActionListener;
import app.callback2.DispatchCallback;
import app.ui2.SwipeActionCallback;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;

@SuppressLint("NonConstantResourceId")
public class SharedExamHistoryFragment
    extends BaseFragment
    implements ShareRemoveListener, BaseActivity.BackPressedListener, DialogUtils.DateSelectCallback {

  public static final int DEFAULT_INDEX = 0;
  /**
   * loadHistory converts text in this day-first form to year-first before the request.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

  /**
   * Copied from the host in onViewReady; loadHistory needs it non-null.
   */
  public BrilaTorPresenter presenter;

  public MaterialEditText txtHoSo;

  public MaterialEditText txtTuNgay;

  public MaterialEditText txtDenNgay;

  public LinearLayout llChuaCoThongTin;

  public RecyclerView rvDsLsuKham;

  public TextView tvQuanLyChiaSe;

  public PatientDetailActivity hostActivity;

  public BrilaTorAdapter historyAdapter;

  @Override
  public final void onViewReady() {
    // Touch listeners attached at the end of this method handle the date fields instead of clicks.
    txtTuNgay.setClickable(false);
    txtDenNgay.setClickable(false);
    Calendar cal = Calendar.getInstance();
    String currentDate = dateFormat.format(cal.getTime());
    txtDenNgay.setText(currentDate);
    // Moves only the year back by three, adjusting the day if it does not exist in that year. The
    // result is the start of the default range.
    cal.add(Calendar.YEAR, -3);
    String fromDate = dateFormat.format(cal.getTime());
    txtTuNgay.setText(fromDate);

    LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    rvDsLsuKham.setHasFixedSize(false);
    rvDsLsuKham.setLayoutManager(layoutManager);
    rvDsLsuKham.setItemAnimator(new DefaultItemAnimator());

    // The second argument is false here, where ExamHistoryFragment passes true. The list starts
    // empty until showRemovedList fills it.
    historyAdapter = new BrilaTorAdapter(context, false, new ArrayList<>(), new BrilaTorAdapter.BrilaTorListener() {
      @Override
      public final void onItemClick(ThongTinChiaSe ybaInfo) {
        // Rows with no maBA ignore taps.
        if (ybaInfo.getMaBA() != null) {
          Context context = SharedExamHistoryFragment.this.context;
          Intent intent = new Intent(context, ThemYBaActivity_.class);
          intent.putExtra("maBA", ybaInfo.getMaBA().toString());
          intent.putExtra("benhNhan", ybaInfo.getHoTenBenhNhan());
          // Adds the relation and patient id to the extras and sends disableEdit false, unlike
          // ExamHistoryFragment's row tap.
          intent.putExtra("quanHe", ybaInfo.getQuanHe());
          intent.putExtra("idBenhNhan", ybaInfo.getMaBenhNhan());
          intent.putExtra("disableEdit", false);
          // Negative request code: the started screen returns no result. A non-Activity context
          // uses a plain start.
          if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.startActivityForResult(activity, intent, -1, null);
          } else {
            context.startActivity(intent, null);
          }
        }
      }

      @Override
      public final void onShareClick(ThongTinChiaSe ybaInfo) {
        // hostActivity is assigned a few lines below and stays null if activity was null.
        hostActivity.showPatientDetail(ybaInfo);
      }
    });
    rvDsLsuKham.setAdapter(historyAdapter);
    if (activity != null) {
      // Throws if the host is not a PatientDetailActivity.
      hostActivity = ((PatientDetailActivity) activity);
      presenter = hostActivity.presenter;
    }

    // Swipe actions on the list items
    new SwipeActionCallback(context, rvDsLsuKham) {
      @Override
      public final void createButtons(ArrayList swipeOption) {
        // One swipe button, whose action is a DispatchCallback given a RemoveClickListener for
        // this fragment and the code 28. The callback object itself is not stored.
        swipeOption.add(new SwipeActionCallback.SwipeButton(new DispatchCallback(new RemoveClickListener(SharedExamHistoryFragment.this), 28)));
      }
    };

    txtHoSo.setOnTouchListener(new TouchActionListener(this, 1));
    txtTuNgay.setOnTouchListener(new SelectionTouchListener(this, 2));
    txtDenNgay.setOnTouchListener(new ClickActionListener(this, 1));
  }

  @Override
  public final void onRemoveSuccess(String message) {
    // After a removal the toast is shown and the list is fetched again, so the removed row
    // disappears once the reload answers.
    setLoaderState2(1, null);
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    loadHistory();
  }

  @Override
  public final void onRemoveError(Constants.NetworkError networkError) {
    setLoaderState2(2, null);
    // Empties the list so no rows from an earlier request remain. onRemoveFailed leaves the list
    // as it is.
    historyAdapter.replaceItems(new ArrayList<>());
    handleNetworkError2(networkError, false);
  }

  @Override
  public final void onRemoveFailed(Constants.NetworkError networkError) {
    setLoaderState2(2, null);
    handleNetworkError2(networkError, false);
  }

  @Override
  public final void onBackPressed() {
    // Starts MainActivity rather than popping this fragment.
    Context context = this.context;
    Intent intent = new Intent(context, MainActivity_.class);
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      ActivityCompat.startActivityForResult(activity, intent, -1, null);
    } else {
      context.startActivity(intent, null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the fragment counts as having a menu.
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Every resume fetches again, so edits made in the record screen show up on return.
    loadHistory();
  }

  @Override
  public final void onStop() {
    super.onStop();
  }

  public final void loadHistory() {
    // With a catalog, its name fills txtHoSo, and a fetch happens only if its id is not null or
    // empty; otherwise neither the loader nor the fetch runs. With no catalog, the id "-1" is
    // used.
    if (presenter.getRecordCatalog() != null) {
      txtHoSo.setText(presenter.getRecordCatalog().getName());
      if (!FormatUtils.isNullOrEmpty(presenter.getRecordCatalog().getId())) {
        showLoader2(null, getString(R.string.dang_tai_du_lieu));
        // Type flag 0 separates this request from ExamHistoryFragment's, which sends 1. Both dates
        // are read from the fields at call time.
        presenter.loadDsYBa(0, presenter.getRecordCatalog().getId(),
            FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", txtTuNgay.getEditableText().toString()),
            FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", txtDenNgay.getEditableText().toString()));
      }
    } else {
      showLoader2(null, getString(R.string.dang_tai_du_lieu));
      presenter.loadDsYBa(0, "-1",
          FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", txtTuNgay.getEditableText().toString()),
          FormatUtils.convertDateFormat("dd/mm/yyyy", "yyyy-mm-dd", txtDenNgay.getEditableText().toString()));
    }
  }

  @Override
  public final void onDateSelected() {
    loadHistory();
  }

  @Override
  public final void showRemovedList(ArrayList<ThongTinChiaSe> removedList) {
    // Clearing first means an empty result leaves no rows from an earlier range. The empty panel
    // is shown only when the result is empty.
    setLoaderState2(1, null);
    historyAdapter.replaceItems(new ArrayList<>());
    // A null list would throw here.
    if (removedList.size() > 0) {
      historyAdapter.replaceItems(removedList);
      llChuaCoThongTin.setVisibility(View.GONE);
    } else {
      llChuaCoThongTin.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void showMessage(String message) {
    // Loader state 2, the same as the error callbacks; the list is left unchanged.
    setLoaderState2(2, null);
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  /**
   * The swipe button's receiver: DispatchCallback.onButtonClick reads the fragment from it.
   */
  public static final class RemoveClickListener {
    /**
     * Set once. It is the only state the swipe button's action gets.
     */
    public final SharedExamHistoryFragment fragment;

    public RemoveClickListener(SharedExamHistoryFragment fragment) {
      this.fragment = fragment;
    }
  }
}
