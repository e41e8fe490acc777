/*
 * Shows a horizontal strip of tracked patient records and, below it, the latest value of each of
 * ten measurement types for the selected record. onCreate restores the record list cached in
 * PrefsManager under LIST_USER_IOT, and onViewReady takes the presenter from IotDeviceActivity and
 * builds both adapters. Results come back through the overrides updateList, showIndexes,
 * onNetworkError and onIndexSent. The selection lives in the static selectedPosition, mirrored
 * into PatientListAdapter.selectedPosition, and picks the patient for every loadLatestMeasurements
 * call; tapping an index opens HealthRecordHistoryFragment for that record.
 */
package app.iot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.BluetoothDeviceActivity;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.patient.profile.AddHealthProfileFragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.ListUserIot;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class IotMonitorFragment extends BaseFragment
    implements BaseActivity.BackPressedListener, IotIndexAdapter.OnIndexClickListener,
    IndexListListener,
    PatientListAdapter.PatientViewHolder.PatientItemSelectListener {

  public RecyclerView recyclerView;
  public LinearLayout noDataLayout;
  public ListView indexListView;
  public PatientListAdapter historyAdapter;
  public IotDevicePresenter presenter3;
  public IotIndexAdapter indexAdapter;
  public ArrayList indexList;
  /**
   * Static, so it outlives any single instance; every path that changes it also sets
   * PatientListAdapter.selectedPosition to the same value, and onDestroy resets both to 0.
   */
  public static int selectedPosition = 0;
  /**
   * Patient records shown in the strip: the cached list from onCreate at first, then replaced by
   * updateList, and always indexed through selectedPosition.
   */
  public List<HoSoTheoDoi> records;
  public boolean shouldRefresh;
  /**
   * Never null after onCreate, which either restores the stored wrapper or creates an empty one;
   * updateList writes it back to PrefsManager.
   */
  public ListUserIot userIotCache;
  public LinearLayout contentLayout;

  /**
   * An empty list only shows the no-data layout and leaves records and the adapter untouched.
   * Otherwise records is replaced, and selectedPosition is clamped below the new size before the
   * notice lookup.
   */
  @Override public void updateList(ArrayList indexList) {
    setLoaderState2(1, indexListView);
    if (indexList.size() > 0) {
      noDataLayout.setVisibility(View.GONE);
      contentLayout.setVisibility(View.VISIBLE);
      presenter3.setTrackingRecords(indexList);
      records = indexList;
      // For example, with 3 records and selectedPosition 5, both static indices become 2 before
      // the lookup below.
      if (selectedPosition >= records.size()) {
        selectedPosition = records.size() - 1;
        PatientListAdapter.selectedPosition = selectedPosition;
      }
      historyAdapter.items.clear();
      historyAdapter.items = indexList;
      historyAdapter.notifyDataSetChanged();
      // Always true once onCreate has run; the cache gets its own copy of the list and is saved
      // under the same key onCreate reads, so the next creation starts from these records.
      if (userIotCache != null) {
        userIotCache.setList(new ArrayList<>(indexList));
        PrefsManager.getInstance().put(userIotCache, "LIST_USER_IOT");
      }
      presenter3.loadLatestMeasurements(records.get(selectedPosition).getIdBenhNhan());
    } else {
      noDataLayout.setVisibility(View.VISIBLE);
      contentLayout.setVisibility(View.GONE);
    }
  }
  @Override public void onViewReady() {
    // presenter3 stays null when no activity is attached, and the cast needs that activity to be
    // an IotDeviceActivity.
    if (activity != null) {
      presenter3 = ((IotDeviceActivity) activity).presenter;
      BluetoothDeviceActivity.canRequestPermissions = false;
    }
    //Khoi tao gia tri cho ProfilesList
    getContext();
    // horizontal orientation
    LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), 0, false);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(linearLayout);
    final DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
    recyclerView.setItemAnimator(defaultItemAnimator);
    // With no cached records an empty list backs the adapter and nothing is requested; with cached
    // records the strip jumps to the static selection and that patient's measurements are
    // requested before the adapter is set.
    if (records == null) {
      records = new ArrayList<>();
    } else {
      recyclerView.scrollToPosition(selectedPosition);
      presenter3.loadLatestMeasurements(records.get(selectedPosition).getIdBenhNhan());
    }
    historyAdapter = new PatientListAdapter(getContext(), records, this);
    recyclerView.setAdapter(historyAdapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int pos) {
        // Runs on each scroll state change and prefers the first fully visible card; when every
        // visible card is cut off at an edge, the first fully visible position is -1 and the first
        // partly visible card is taken instead.
        int posSelected;
        if(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != -1) {
          posSelected = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else {
          posSelected = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        final HoSoTheoDoi profile = records.get(posSelected);
        // Both static indices move together, the strip redraws, and the measurements for the newly
        // chosen patient are requested.
        selectedPosition = posSelected;
        PatientListAdapter.selectedPosition = posSelected;
        historyAdapter.notifyDataSetChanged();
        presenter3.loadLatestMeasurements(profile.getIdBenhNhan());
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Chưa xử lý sự kiện gì
      }
    });
    // Ten placeholders fill the list until showIndexes replaces them, in the same order it
    // rebuilds: HUYET_AP, DUONG_HUYET, CHIEU_CAO, CAN_NANG, SPO2, NHIET_DO, KETONE, ACID_URIC,
    // CHOLESTEROL, LACTATE.
    indexList = new ArrayList<IotIndex>();
    indexList.add(new IotIndex("N/A", IotEnum.HUYET_AP.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.DUONG_HUYET.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.CHIEU_CAO.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.CAN_NANG.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.SPO2.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.NHIET_DO.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.KETONE.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.ACID_URIC.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.CHOLESTEROL.getValue(), 0, "N/A"));
    indexList.add(new IotIndex("N/A", IotEnum.LACTATE.getValue(), 0, "N/A"));
    // The adapter gets this very list object, which showIndexes later clears and refills in place.
    indexAdapter = new IotIndexAdapter(indexList, getContext(), this);
    indexListView.setAdapter(indexAdapter);
  }
  @Override
  public void onIndexClick(IotIndex index) {
    // Needs an attached activity and at least one record; the record at the static selection goes
    // into the bundle with the tapped index.
    if (activity != null && records.size() > 0) {
      final HoSoTheoDoi hoSoTheoDOi = records
          .get(selectedPosition);
      FragmentActivity deviceActivity = (IotDeviceActivity) activity;
      Bundle bundle = new Bundle();
      bundle.putSerializable("index", index);
      bundle.putSerializable("hoSoTheoDoi", hoSoTheoDOi);
      bundle.putBoolean("isThongBaoActivity", false);
      Fragment fragment = new HealthRecordHistoryFragment();
      fragment.setArguments(bundle);
      FragmentManager fragmentManager = deviceActivity.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // The replace swaps out whatever fills R.id.container, and the back-stack entry lets Back
      // return to this screen.
      transaction.replace(R.id.container, fragment, "LICH_SU_THEO_DOI_FRAGMENT");
      transaction.addToBackStack("LICH_SU_THEO_DOI_FRAGMENT");
      transaction.commit();
    }
  }
  /**
   * Opens AddHealthProfileFragment in the same container with empty arguments, also pushed onto
   * the back stack.
   */
  public void openAddRecord() {
    if (activity != null) {
      FragmentActivity deviceActivity = (IotDeviceActivity) activity;
      Bundle bundle = new Bundle();
      Fragment fragment = new AddHealthProfileFragment();
      fragment.setArguments(bundle);
      FragmentManager fragmentManager = deviceActivity.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.container, fragment, "THEM_HO_SO_IOT_FRAGMENT");
      transaction.addToBackStack("THEM_HO_SO_IOT_FRAGMENT");
      transaction.commit();
    }
  }
  @Override
  public void onBackPressed() {
    if (activity != null) {
      // A negative request code means no result is delivered back; MainActivity_ is started and
      // the hosting activity finished.
      startActivityForResult(new Intent(getActivity(), MainActivity_.class), -1);
      activity.finish();
    }
  }
  public IotIndex findIndexByType(String typeName, ArrayList<IotIndex> list) {
    // Copies name, datetime, status and util from the matching entry into a new IotIndex and
    // leaves its type for the caller to set. Every entry is scanned, so with two matches the later
    // one wins, and with none the caller gets an IotIndex with default fields.
    IotIndex iotIndex = new IotIndex();
    for (IotIndex item : list) {
      if (item.getIndexType().equals(typeName)) {
        iotIndex.setIndexName(item.getIndexName());
        iotIndex.setDatetime(item.getDatetime());
        iotIndex.setStatus(item.getStatus());
        iotIndex.setUtil(item.getUtil());
      }
    }
    return iotIndex;
  }


  @Override public void onNetworkError(Constants.NetworkError errorType) {
    setLoaderState2(2, indexListView);
    handleNetworkError2(errorType, false);
  }

  @Override public void showIndexes(List<IotIndex> list) {
    setLoaderState2(1, indexListView);
    // indexList is cleared and refilled in place so the adapter built in onViewReady sees the ten
    // new rows once notified; the casts below require list to be an ArrayList.
    indexList.clear();
    String[] tokens;
    IotIndex huyetAp1 = new IotIndex();
    //Huyet Ap
    tokens = IotEnum.HUYET_AP.getValue().split(",");
    IotIndex index1 = findIndexByType(tokens[0], (ArrayList<IotIndex>)list);
    IotIndex index2 = findIndexByType(tokens[1], (ArrayList<IotIndex>)list);
    huyetAp1.setIndexType(IotEnum.HUYET_AP.getValue());
    // For example, names 120 and 80 give 120/80, while a blank first name gives an empty name; the
    // row takes the higher status of the two halves and util and datetime from the first.
    huyetAp1.setIndexName(!FormatUtils.isNotBlank(index1.getIndexName()) ? "" : index1.getIndexName() + "/" +index2.getIndexName());
    huyetAp1.setUtil(index1.getUtil());
    huyetAp1.setStatus(Math.max(index1.getStatus(), index2.getStatus()));
    huyetAp1.setDatetime(index1.getDatetime());
    indexList.add(huyetAp1);
    //Duong Huyet
    IotIndex index = findIndexByType(IotEnum.DUONG_HUYET.getValue(), (ArrayList<IotIndex>)list);
    // findIndexByType leaves the type unset, so each single-type row gets its enum value here; the
    // later single types repeat this pattern.
    index.setIndexType(IotEnum.DUONG_HUYET.getValue());
    indexList.add(index);
    //Chieu Cao
    index = findIndexByType(IotEnum.CHIEU_CAO.getValue(), (ArrayList<IotIndex>)list);
    index.setIndexType(IotEnum.CHIEU_CAO.getValue());
    indexList.add(index);
    //Can nang
    index = findIndexByType(IotEnum.CAN_NANG.getValue(), (ArrayList<IotIndex>)list);
    index.setIndexType(IotEnum.CAN_NANG.getValue());
    indexList.add(index);
    //SPO2
    tokens = IotEnum.SPO2.getValue().split(",");
    index1 = findIndexByType(tokens[0], (ArrayList<IotIndex>)list);
    index2 = findIndexByType(tokens[1], (ArrayList<IotIndex>)list);
    String name = "";
    if (FormatUtils.isNotBlank(index1.getIndexName())) {
      name =
          index1.getIndexName() + " " + index1.getUtil() + " - " + index2.getIndexName();
    }
    index = new IotIndex();
    index.setIndexType(IotEnum.SPO2.getValue());
    index.setIndexName(name);
    index.setUtil(index2.getUtil());
    index.setStatus(Math.max(index1.getStatus(), index2.getStatus()));
    index.setDatetime(index2.getDatetime());
    indexList.add(index);
    //Nhiet Do
    index = findIndexByType(IotEnum.NHIET_DO.getValue(), (ArrayList<IotIndex>)list);
    index.setIndexType(IotEnum.NHIET_DO.getValue());
    indexList.add(index);
    //KETONE
    index = findIndexByType(IotEnum.KETONE.getValue(), (ArrayList<IotIndex>)list);
    index.setIndexType(IotEnum.KETONE.getValue());
    indexList.add(index);
    //ACID_URIC
    index = findIndexByType(IotEnum.ACID_URIC.getValue(), (ArrayList<IotIndex>)list);
    index.setIndexType(IotEnum.ACID_URIC.getValue());
    indexList.add(index);
    //CHOLESTEROL
    index = findIndexByType(IotEnum.CHOLESTEROL.getValue(), (ArrayList<IotIndex>)list);
    index.setIndexType(IotEnum.CHOLESTEROL.getValue());
    indexList.add(index);
    //LACTATE
    index = findIndexByType(IotEnum.LACTATE.getValue(), (ArrayList<IotIndex>)list);
    index.setIndexType(IotEnum.LACTATE.getValue());
    indexList.add(index);

    indexAdapter.notifyDataSetChanged();
  }
  @Override public void onIndexSent(SendIndexParam data) {
    // After a reading is sent, the selected patient's latest measurements are requested again.
    presenter3.loadLatestMeasurements(records.get(selectedPosition).getIdBenhNhan());
  }
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the list saved by updateList; without one, records stays null and onViewReady
    // creates an empty list.
    ListUserIot obj = (ListUserIot) PrefsManager.getInstance()
        .get(ListUserIot.class, "LIST_USER_IOT");
    if (obj != null) {
      userIotCache = obj;
      records = userIotCache.getList();
    } else {
      userIotCache = new ListUserIot(new ArrayList<>());
    }
  }
  @Override public void onDestroy() {
    super.onDestroy();
    // Both static selections are reset so the next instance starts at the first record.
    IotMonitorFragment.selectedPosition = 0;
    PatientListAdapter.selectedPosition = 0;
  }

  @Override public void onResume() {
    super.onResume();
    // Reloading happens only with a presenter set and shouldRefresh true, with a loader showing
    // the dang_tai_du_lieu text over the index list meanwhile.
    if (presenter3 != null && shouldRefresh) {
      String loadingStr = getResources().getString(com.briveren.it3.ralvaza.R.string.dang_tai_du_lieu);
      showLoader2(indexListView, loadingStr);
      presenter3.reloadData();
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Dismisses the activity's dialog if it is still showing when the fragment stops.
    AlertDialog alertDialog = ((IotDeviceActivity) activity).dialog;
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
  }
}
