/*
 * Supplies SharedExamHistoryFragment with its layout and bound views, using the same steps as
 * ExamHistoryViewFragment. onCreate registers this fragment on its own AccountStore while that
 * store is the static currentInstance. onCreateView inflates fragment_tab_view_lsu_kham unless the
 * superclass returned a view. onViewCreated passes this fragment to notifyListeners. onViewChanged
 * binds every field, wires the back, add and share-management buttons, and calls setupViews.
 * onDestroyView clears the root and all bound fields.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.themyba.ThemYBaActivity_;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class SharedExamHistoryViewFragment extends SharedExamHistoryFragment
    implements ViewFinder, ViewBinder {

  /**
   * Null before onCreateView and after onDestroyView, which makes every lookup return null.
   */
  public View contentView;
  public final AccountStore onViewChangedNotifier = new AccountStore(7);

  @Override
  public final void onCreate(Bundle bundle) {
    // Installs this store as the static currentInstance only around the static addListener call
    // and super.onCreate, then puts the previous value back.
    AccountStore notifier = this.onViewChangedNotifier;
    AccountStore previousNotifier = AccountStore.currentInstance;
    AccountStore.currentInstance = notifier;
    AccountStore.addListener(this);
    super.onCreate(bundle);
    AccountStore.currentInstance = previousNotifier;
  }

  public SharedExamHistoryViewFragment() {
    new HashMap<>();
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    View view = contentView;
    return view == null ? null : view.findViewById(id);
  }

  @Override
  public final void onViewChanged(ViewFinder viewFinder) {
    // A wrong view type for an id makes the cast throw. A missing id leaves the field null.
    txtHoSo = (MaterialEditText) viewFinder.internalFindViewById(R.id.txtHoSo);
    txtTuNgay = (MaterialEditText) viewFinder.internalFindViewById(R.id.txtTuNgay);
    txtDenNgay = (MaterialEditText) viewFinder.internalFindViewById(R.id.txtDenNgay);
    rvDsLsuKham = (RecyclerView) viewFinder.internalFindViewById(R.id.rvDsLSuKham);
    llChuaCoThongTin = (LinearLayout) viewFinder.internalFindViewById(R.id.llChuaCoThongTin);
    tvQuanLyChiaSe = (TextView) viewFinder.internalFindViewById(R.id.tvQLCS);
    View btnBack = viewFinder.internalFindViewById(R.id.btnBack);
    View btnThemyba = viewFinder.internalFindViewById(R.id.btnThemyba);
    // Buttons absent from the layout are skipped.
    if (btnBack != null) {
      btnBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Context context = SharedExamHistoryViewFragment.this.context;
          Intent intent = new Intent(context, MainActivity_.class);
          // Negative request code for an Activity context, otherwise a plain start.
          if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.startActivityForResult(activity, intent, -1, null);
          } else {
            context.startActivity(intent, null);
          }
        }
      });
    }
    if (btnThemyba != null) {
      btnThemyba.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Context context = SharedExamHistoryViewFragment.this.context;
          // Opens the record screen with no extras, unlike a row tap.
          Intent intent = new Intent(context, ThemYBaActivity_.class);
          if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.startActivityForResult(activity, intent, -1, null);
          } else {
            context.startActivity(intent, null);
          }
        }
      });
    }
    View quanLyChiaSe = this.tvQuanLyChiaSe;
    if (quanLyChiaSe != null) {
      quanLyChiaSe.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Depends on hostActivity, which onViewReady assigns.
          SharedExamHistoryViewFragment.this.hostActivity.openSummaryFragment();
        }
      });
    }
    // Called only after all fields above are bound.
    setupViews();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    // The superclass's view is used when it is not null.
    if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
      contentView = inflater.inflate(R.layout.fragment_tab_view_lsu_kham, group, false);
    }
    return contentView;
  }

  @Override
  public final void onDestroyView() {
    // Runs super first, then drops every view reference so none outlives the view hierarchy.
    super.onDestroyView();
    contentView = null;
    txtHoSo = null;
    txtTuNgay = null;
    txtDenNgay = null;
    rvDsLsuKham = null;
    llChuaCoThongTin = null;
    tvQuanLyChiaSe = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    // contentView is already set by onCreateView, so lookups made during the notification succeed.
    super.onViewCreated(view, bundle);
    onViewChangedNotifier.notifyListeners(this);
  }
}
