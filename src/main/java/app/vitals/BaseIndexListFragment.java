/*
 * Lists ten index types for one shared patient record, one row each, with placeholder rows until
 * real values arrive. onViewReady takes the presenter from the host activity and fills the adapter
 * with placeholders. onResume asks the presenter for the latest readings, and onIndexListLoaded
 * rebuilds the same ten rows in the same order. The blood pressure and SpO2 rows each merge two
 * sub-type readings, while each other row copies one reading found by findIndexByType. Tapping a
 * row opens IndexDetailFragment with that row and the patient record, and keeps this list on the
 * back stack.
 */
package app.vitals;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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
import app.weldetra.IotIndexListCallback;
import app.weldetra.SharePresenter;
import app.iot.IotIndexAdapter;
import app.dialog2.FormatUtils;

@SuppressLint("NonConstantResourceId")
public class BaseIndexListFragment
  extends BaseFragment
  implements BaseActivity.BackPressedListener,
  IotIndexAdapter.OnIndexClickListener,
  IotIndexListCallback {
  /**
   * Set in onViewReady; onIndexClick uses its fragmentManager, so a click needs it set.
   */
  public WeldeTraActivity host;
  public HoSoChiaSe patientRecord;
  public SharePresenter presenter;
  public ListView listView;
  public IotIndexAdapter adapter;
  /**
   * The list shared with the adapter. It is cleared and refilled in place, so the adapter built
   * over this same list object sees the new rows after notifyDataSetChanged.
   */
  public ArrayList indexes2;
  public LinearLayout deviceLayout;
  public ImageView addButton;
  /**
   * Read from the typeThongBao argument; when true, back finishes the activity instead of popping
   * this fragment.
   */
  public boolean notificationMode = false;

  @Override
  public final void onViewReady() {
    FragmentActivity activity = this.activity;
    if (activity != null) {
      host = (WeldeTraActivity) activity;
      presenter = host.presenter;
    }
    addButton.setVisibility(View.GONE);
    deviceLayout.setVisibility(View.GONE);
    // Placeholder rows keep the order that onIndexListLoaded uses, so rows do not move when real
    // data replaces them.
    indexes2 = new ArrayList<>();
    indexes2.add(new IotIndex("N/A", IotEnum.HUYET_AP.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.DUONG_HUYET.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.CHIEU_CAO.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.CAN_NANG.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.SPO2.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.NHIET_DO.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.KETONE.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.ACID_URIC.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.CHOLESTEROL.getValue(), 0, "N/A"));
    indexes2.add(new IotIndex("N/A", IotEnum.LACTATE.getValue(), 0, "N/A"));
    // This fragment is passed as the click listener, which routes taps to onIndexClick.
    adapter = new IotIndexAdapter(indexes2, getContext(), this);
    listView.setAdapter(adapter);
  }

  @Override
  public final void onIndexClick(final IotIndex iotIndex) {
    WeldeTraActivity host = this.host;
    HoSoChiaSe record = this.patientRecord;
    Bundle bundle = new Bundle();
    // These keys match the ones IndexDetailFragment.onCreate reads; that screen then takes its
    // type from this row, which for blood pressure and SpO2 is the combined value.
    bundle.putSerializable("index", iotIndex);
    bundle.putSerializable("hoSoChiaSe", record);
    Fragment fragment = new IndexDetailFragment();
    fragment.setArguments(bundle);
    FragmentManager fragmentManager = host.fragmentManager;
    // show the detail screen in the container and keep this one on the back stack
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // replace swaps the container content, and addToBackStack lets the detail screen's
    // popBackStack return here.
    transaction.replace(R.id.flContainer, fragment, null);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override
  public final void onNetworkError(final Constants.NetworkError networkError) {
    // Unlike a successful load, a failure leaves the placeholder or previous rows in place.
    setLoaderState2(2,listView);
    handleNetworkError2(networkError, false);
  }

  @Override
  public final void onMessage(final String message) {
    // A message only updates the loader and shows a long toast; the rows stay as they were.
    setLoaderState2(2,null);
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  @Override
  public final void onIndexListLoaded(
          final List<IotIndex> indexes
  ) {
    setLoaderState2(1,listView);
    // A null list leaves the previous rows untouched, though the loader state has already been
    // changed.
    if (indexes != null) {
      // Clearing and then adding exactly ten rows keeps the count at ten on every load.
      this.indexes2.clear();
      /* Huyet ap */
      final IotEnum huyetApEnum = IotEnum.HUYET_AP;
      // The blood pressure value must hold at least two comma-separated sub-types, or the read of
      // apTypes[1] throws.
      final String[] apTypes = huyetApEnum.getValue().split(",");
      final IotIndex indexTamThu = findIndexByType(apTypes[0], (ArrayList<IotIndex>) indexes);
      final IotIndex indexTamTruong = findIndexByType(apTypes[1], (ArrayList<IotIndex>) indexes);
      final IotIndex indexHuyetAp = new IotIndex();
      indexHuyetAp.setIndexType(huyetApEnum.getValue());

      // The name is built only when the first sub-type has one, as second-first: readings named
      // 120 and 80 give 80-120. A missing first reading gives an empty name.
      indexHuyetAp.setIndexName(
              FormatUtils.isNotBlank(indexTamThu.getIndexName())
                      ? indexTamTruong.getIndexName() + "-" + indexTamThu.getIndexName()
                      : "");
      indexHuyetAp.setUtil(indexTamThu.getUtil());
      // Status is the higher of the two, while util and datetime come from the first sub-type.
      indexHuyetAp.setStatus(Math.max(indexTamThu.getStatus(), indexTamTruong.getStatus()));
      indexHuyetAp.setDatetime(indexTamThu.getDatetime());
      this.indexes2.add(indexHuyetAp);

      /* Duong huyet */
      final IotEnum duongHuyetEnum = IotEnum.DUONG_HUYET;
      final IotIndex indexDuongHuyet = findIndexByType(duongHuyetEnum.getValue(), (ArrayList<IotIndex>) indexes);
      // findIndexByType never copies the type, so it is set here to keep each row tagged for the
      // adapter and for clicks.
      indexDuongHuyet.setIndexType(duongHuyetEnum.getValue());
      this.indexes2.add(indexDuongHuyet);
      /* ChieuCao */
      final IotEnum chieuCaoEnum = IotEnum.CHIEU_CAO;
      final IotIndex indexChieuCao = findIndexByType(chieuCaoEnum.getValue(), (ArrayList<IotIndex>) indexes);
      indexChieuCao.setIndexType(chieuCaoEnum.getValue());
      this.indexes2.add(indexChieuCao);
      /* can nang */
      final IotEnum canNangEnum = IotEnum.CAN_NANG;
      final IotIndex indexCanNang = findIndexByType(canNangEnum.getValue(), (ArrayList<IotIndex>) indexes);
      indexCanNang.setIndexType(canNangEnum.getValue());
      this.indexes2.add(indexCanNang);
      /* SPO2 */
      final IotEnum spo2Enum = IotEnum.SPO2;
      // SpO2 likewise needs two comma-separated sub-types.
      final String[] spo2Types = spo2Enum.getValue().split(",");
      final IotIndex indexSPO = findIndexByType(spo2Types[0], (ArrayList<IotIndex>) indexes);
      final IotIndex indexPI = findIndexByType(spo2Types[1], (ArrayList<IotIndex>) indexes);
      final IotIndex indexSpo2 = new IotIndex();
      indexSpo2.setIndexType(spo2Enum.getValue());
      // Joins the first name, the first util and the second name: X, Y and Z give "X Y - Z". The
      // result is empty when the first reading has no name.
      indexSpo2.setIndexName(
              FormatUtils.isNotBlank(indexSPO.getIndexName())
                      ? indexSPO.getIndexName() + " " + indexSPO.getUtil() + " - " + indexPI.getIndexName()
                      : "");
      // Here util and datetime come from the second sub-type, the reverse of blood pressure;
      // status is again the higher of the two.
      indexSpo2.setUtil(indexPI.getUtil());
      indexSpo2.setStatus(Math.max(indexSPO.getStatus(), indexPI.getStatus()));
      indexSpo2.setDatetime(indexPI.getDatetime());

      this.indexes2.add(indexSpo2);
      /* nhiet do */
      final IotEnum nhietDoEnum = IotEnum.NHIET_DO;
      final IotIndex indexNhietDo = findIndexByType(nhietDoEnum.getValue(), (ArrayList<IotIndex>) indexes);
      indexNhietDo.setIndexType(nhietDoEnum.getValue());
      this.indexes2.add(indexNhietDo);
      /* Ketone */
      final IotEnum ketoneEnum = IotEnum.KETONE;
      final IotIndex indexKetone = findIndexByType(ketoneEnum.getValue(), (ArrayList<IotIndex>) indexes);
      indexKetone.setIndexType(ketoneEnum.getValue());
      this.indexes2.add(indexKetone);
      /* Acid uric */
      final IotEnum acidUricEnum = IotEnum.ACID_URIC;
      final IotIndex indexAcidUric = findIndexByType(acidUricEnum.getValue(), (ArrayList<IotIndex>) indexes);
      indexAcidUric.setIndexType(acidUricEnum.getValue());
      this.indexes2.add(indexAcidUric);
      /* Cholesterol */
      final IotEnum cholesterolEnum = IotEnum.CHOLESTEROL;
      final IotIndex indexCholesterol = findIndexByType(cholesterolEnum.getValue(), (ArrayList<IotIndex>) indexes);
      indexCholesterol.setIndexType(cholesterolEnum.getValue());
      this.indexes2.add(indexCholesterol);
      /* Lactate */
      final IotEnum lactateEnum = IotEnum.LACTATE;
      final IotIndex indexLactate = findIndexByType(lactateEnum.getValue(), (ArrayList<IotIndex>) indexes);
      indexLactate.setIndexType(lactateEnum.getValue());
      this.indexes2.add(indexLactate);
      // A single notify after all ten rows are in.
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Scans the whole list and copies name, datetime, status and util from the last entry whose type
   * equals the argument exactly. With no match it returns a blank IotIndex rather than null, so
   * callers read it without a null check. The result is always a new object, so setting its type
   * leaves the presenter's list unchanged.
   */
  public final IotIndex findIndexByType(String indexType, ArrayList<IotIndex> indexes) {
    final IotIndex resultIndex = new IotIndex();
    for (IotIndex iotIndex : indexes) {
      if (iotIndex.getIndexType().equals(indexType)) {
        resultIndex.setIndexName(iotIndex.getIndexName());
        resultIndex.setDatetime(iotIndex.getDatetime());
        resultIndex.setStatus(iotIndex.getStatus());
        resultIndex.setUtil(iotIndex.getUtil());
      }
    }
    return resultIndex;
  }

  @Override
  public final void onBackPressed() {
    FragmentActivity activity = this.activity;
    if (activity != null) {
      // Opened from a notification, the activity is closed instead of popping the back stack.
      if (!this.notificationMode) {
        activity.getSupportFragmentManager().popBackStack();
      } else {
        activity.finish();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Reloads on every resume, so values refresh after returning from the detail screen; skipped
    // while the presenter or the record is missing.
    if (this.presenter != null && this.patientRecord != null) {
      showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
      this.presenter.loadDSTheoDoiChiSo(this.patientRecord.getId());
    }
  }
}
