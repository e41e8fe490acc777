/*
 * Shows the paged measurement history of one index type for one shared patient record. onViewReady
 * hides the unused sections, takes the presenter from the host activity, settles indexType, sets
 * the title and icon, and installs an adapter and a scroll listener. onResume resets paging and
 * requests page 1. Results come back through onShareListLoaded, which replaces the rows, or
 * onShareListAppended, which adds them. pageNumber, loading and lastPage are the paging state that
 * the scroll listener, these callbacks and onNetworkError share.
 */
package app.vitals;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.weldetra.WeldeTraActivity;
import app.weldetra.IotIndexResultCallback;
import app.weldetra.SharePresenter;
import app.iot.IotIndexAdapter2;
import app.dialog2.FormatUtils;

@SuppressLint("NonConstantResourceId")
public class BaseIndexDetailFragment
  extends BaseFragment
  implements BaseActivity.BackPressedListener,
  IotIndexResultCallback {

  /**
   * Set from the "index" argument by IndexDetailFragment; a non-blank type on it overrides
   * indexType in onViewReady.
   */
  public IotIndex index;
  public SharePresenter presenter;
  /**
   * Stays empty until an argument or the index sets it; onViewReady may replace a blood pressure
   * or SpO2 sub-type with the combined enum value.
   */
  public String indexType = "";
  public IotIndexAdapter2 detailAdapter;
  public HoSoChiaSe patientRecord;
  /**
   * True when opened from a notification, so back finishes the activity instead of popping this
   * fragment.
   */
  public boolean fromNotification = false;
  // paging
  public int pageNumber = 1;
  public ListView listView;
  /**
   * True from the moment a next page is requested until it arrives or fails, so onScroll cannot
   * request the same page twice.
   */
  public boolean loading = false;
  /**
   * Set once a page returns fewer than 10 rows; it stops further scroll requests until onResume
   * clears it.
   */
  public boolean lastPage = false;

  public TextView titleText;
  public TextView patientNameText;
  public TextView followText;
  public TextView expiryText;
  public TextView deviceText;
  public TextView codeText;
  public TextView patientCodeText;
  public TextView statusText;
  
  public ImageView iconView;
  
  public LinearLayout followLayout;
  public LinearLayout diseaseLayout;
  public LinearLayout deviceLayout;
  public LinearLayout statusLayout;
  public LinearLayout noDataLayout;
  public ImageView addButton;

  @Override
  public final void onShareListLoaded(List<IotIndex> indexes) {
    // Runs before the empty check, so the loader state changes whether or not rows came back.
    setLoaderState2(1, iconView);
    if (indexes != null && indexes.size() > 0) {
      noDataLayout.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
      // Clearing before adding replaces the old rows, so a reload after onResume does not stack on
      // pages loaded earlier.
      this.detailAdapter.indexes.clear();
      this.detailAdapter.indexes.addAll(indexes);
      this.detailAdapter.notifyDataSetChanged();
      detailAdapter.notifyDataSetChanged();
    } else {
      // A null or empty first page swaps the list for the no-data layout.
      noDataLayout.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onShareListAppended(List<IotIndex> indexes) {
    // A null or empty page changes nothing here: loading stays true and lastPage stays false.
    if (indexes != null && indexes.size() > 0) {
      // Pages are taken as 10 rows; a shorter page, for example 4 rows, marks the end so onScroll
      // stops asking.
      if (indexes.size() < 10) {
        lastPage = true;
      }
      loading = false;
      IotIndexAdapter2 adapter = this.detailAdapter;
      adapter.indexes.size();
      // New rows go after the existing ones, which keeps earlier pages in place.
      adapter.indexes.addAll(indexes);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onNetworkError(final Constants.NetworkError networkError) {
    setLoaderState2(2,iconView);
    // Only a scroll request sets loading, so only then is the page number rolled back; a failed
    // first load leaves pageNumber at 1.
    if (loading) {
      // The failed page is asked for again on the next scroll.
      pageNumber--;
      loading = false;
    }
    handleNetworkError2(networkError, false);
  }

  @Override
  public final void onViewReady() {
    followLayout.setVisibility(View.GONE);
    diseaseLayout.setVisibility(View.GONE);
    deviceLayout.setVisibility(View.GONE);
    statusLayout.setVisibility(View.GONE);
    addButton.setVisibility(View.GONE);
    // The host must be a WeldeTraActivity or the cast throws; without an activity, presenter stays
    // null and resume and scroll loads are skipped.
    FragmentActivity activity = this.activity;
    if (activity != null) {
      presenter = ((WeldeTraActivity) activity).presenter;
    }
    // A non-blank type on the index takes precedence over the loaiChiSo argument.
    if(index != null && FormatUtils.isNotBlank(index.getIndexType()) ) {
      indexType = index.getIndexType();
    }
    if (patientRecord != null) {
      patientNameText.setText(patientRecord.getFullName());
      codeText.setText(patientRecord.getRelationship());
      patientCodeText.setText("");
    }
    IotEnum huyetAPEnum = IotEnum.HUYET_AP;
    // contains lets a single sub-type match the combined blood pressure value, which is then
    // stored whole so the adapter and requests use the combined type; an empty indexType also
    // lands here, since every string contains the empty string.
    if (huyetAPEnum.getValue().contains(indexType)) {
      indexType = huyetAPEnum.getValue();
      titleText.setText(R.string.theo_doi_huyet_ap);
      iconView.setImageResource(R.drawable.ic_huyet_ap_circle);
    } else if (indexType.equals(IotEnum.DUONG_HUYET.getValue())) {
      titleText.setText(R.string.theo_doi_duong_huyet);
      iconView.setImageResource(R.drawable.ic_duong_huyet_circle);
    } else if (IotEnum.SPO2.getValue().contains(indexType)) {
      // SpO2 uses the same contains match and the same normalisation as blood pressure; the other
      // types need an exact match.
      indexType = IotEnum.SPO2.getValue();
      titleText.setText(R.string.theo_doi_spo2);
      iconView.setImageResource(R.drawable.ic_spo2_circle);
    } else if (indexType.equals(IotEnum.LACTATE.getValue())) {
      titleText.setText(R.string.theo_doi_lactate);
      iconView.setImageResource(R.drawable.ic_lactate_circle);
    } else if (indexType.equals(IotEnum.KETONE.getValue())) {
      titleText.setText(R.string.theo_doi_ketone);
      iconView.setImageResource(R.drawable.ic_ketone_circle);
    } else if (indexType.equals(IotEnum.ACID_URIC.getValue())) {
      titleText.setText(R.string.theo_doi_acid_uric);
      iconView.setImageResource(R.drawable.ic_acid_uric_circle);
    } else if (indexType.equals(IotEnum.CHOLESTEROL.getValue())) {
      titleText.setText(R.string.theo_doi_cholesterol);
      iconView.setImageResource(R.drawable.ic_cholesterol_circle);
    } else if (indexType.equals(IotEnum.CHIEU_CAO.getValue())) {
      titleText.setText(R.string.theo_doi_chieu_cao);
      iconView.setImageResource(R.drawable.ic_chieu_cao_circle);
    } else if (indexType.equals(IotEnum.CAN_NANG.getValue())) {
      titleText.setText(R.string.theo_doi_can_nang);
      iconView.setImageResource(R.drawable.ic_can_nang_circle);
    } else if (indexType.equals(IotEnum.NHIET_DO.getValue())) {
      titleText.setText(R.string.theo_doi_nhiet_do);
      iconView.setImageResource(R.drawable.ic_nhiet_do_circle);
    }
    // The adapter is built only after indexType is settled, so it gets the normalised type; a type
    // that matched no branch leaves the title and icon as the layout had them.
    this.detailAdapter = new IotIndexAdapter2(new ArrayList<>(),getContext(),indexType);
    listView.setAdapter(this.detailAdapter);
    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
      }
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && !lastPage) {
          // Fires when the last row is visible and at least one full page is loaded: first 3 plus
          // visible 7 is at least the total of 10, so page 2 is asked for.
          if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount >= 10){
            if (presenter != null) {
              if (patientRecord != null) {
                // The page is incremented and flagged before the call, so repeated onScroll events
                // during the request are ignored; onNetworkError undoes both.
                pageNumber++;
                loading = true;
                presenter.shareRecordsPage(patientRecord.getId(),indexType,pageNumber,true);
              }
            }
          }
        }
      }
    });
  }

  @Override
  public final void onBackPressed() {
    FragmentActivity activity = this.activity;
    if (activity != null) {
      // Opened from a notification, there is no earlier screen to pop to, so the activity is
      // closed instead.
      if (!fromNotification) {
        activity.getSupportFragmentManager().popBackStack();
      } else {
        activity.finish();
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (this.presenter != null && this.patientRecord != null) {
      String loadingString = this.getResources().getString(R.string.dang_tai_du_lieu);
      showLoader2(iconView,loadingString);
      // Each resume restarts from page 1 and clears both flags, so paging state left by an earlier
      // failure or end of list does not carry over; the final false differs from the true passed
      // by scroll requests.
      pageNumber = 1;
      lastPage = false;
      loading = false;
      this.presenter.shareRecordsPage(this.patientRecord.getId(),indexType,1, false);
    }
  }
}
