/*
 * Shows the measurement history of one tracked health record and lets the user type in a new
 * reading for it. onCreate copies the fragment arguments into inherited fields while tracker
 * stands in as AccountStore.currentInstance. onCreateView stores the root view that findView
 * reads, and onViewCreated then notifies tracker with this fragment. bindViews assigns every view
 * field and its click handlers, and onDestroyView drops them all again so no view reference
 * outlives its layout.
 */
package app.iot;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class HealthRecordHistoryFragment extends IotDetailFragment
        implements ViewFinder, ViewBinder {

  public static final int DEFAULT_POSITION = 0;
  /**
   * Installed as AccountStore.currentInstance only for the span of onCreate, and notified with
   * this fragment in onViewCreated once the view exists.
   */
  public final AccountStore tracker = new AccountStore(7);
  public View rootView;
  /**
   * Both lookups go through rootView, so this returns null before onCreateView and after
   * onDestroyView, and any caller of findView must cope with null views.
   */
  @Override public <T extends View> T findView(int id) {
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The instance in place before is kept here and restored at the end, so tracker is the current
    // one only while the arguments are read and super.onCreate runs.
    final AccountStore accountStore = AccountStore.currentInstance;
    AccountStore.currentInstance = tracker;
    AccountStore.addListener(this);
    Bundle bundle = getArguments();
    // Every key is optional, and an absent key leaves its inherited field as it was.
    // IotMonitorFragment.onIndexClick, for example, passes only index, hoSoTheoDoi and
    // isThongBaoActivity set to false, so indexType and profileId are not set from the arguments
    // on that path.
    if (bundle != null) {
      if (bundle.containsKey("index")) {
        iotIndex = (IotIndex) bundle.getSerializable("index");
      }
      if (bundle.containsKey("hoSoTheoDoi")) {
        healthProfile = (HoSoTheoDoi) bundle.getSerializable("hoSoTheoDoi");
      }
      if (bundle.containsKey("loaiChiSo")) {
        indexType = bundle.getString("loaiChiSo");
      }
      if (bundle.containsKey("idBenhNhan")) {
        profileId = bundle.getString("idBenhNhan");
      }
      if (bundle.containsKey("isThongBaoActivity")) {
        launchedForResult = bundle.getBoolean("isThongBaoActivity");
      }
    }
    // Runs after the arguments are copied, so the superclass onCreate already sees iotIndex,
    // healthProfile and the other fields set above.
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = accountStore;
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The superclass may supply the layout; only when it returns null is fragment_lich_su_theo_doi
    // inflated here, without attaching it to container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(
          R.layout.fragment_lich_su_theo_doi, container, false);
    }
    return rootView;
  }

  @Override public void onDestroyView() {
    // Every view reference, rootView included, is cleared so the fragment holds no views between
    // onDestroyView and the next onCreateView; findView returns null in that gap.
    super.onDestroyView();
    rootView = null;
    this.listIndex = null;
    tvTitle = null;
    tvPatientName = null;
    tvHospital = null;
    this.tvExpireDate = null;
    this.tvDevice = null;
    this.markedSuccess = null;
    this.tvRelation = null;
    tvPatientCode = null;
    tvStatus = null;
    imgIcon = null;
    this.layoutHospital = null;
    this.layoutRelation = null;
    this.layoutTime = null;
    this.layoutDevice = null;
    this.layoutValue = null;
    layoutEmpty = null;
  }
  public HealthRecordHistoryFragment() {
    new HashMap<>();
  }

  /**
   * Any looked-up view may be null, so each listener is attached only when its view exists.
   * setupViews runs last, after all fields are assigned.
   */
  @Override
  public void bindViews(ViewFinder viewFinder) {
    listIndex = (ListView) viewFinder.findView(R.id.lvLichSuDo);
    tvTitle = (TextView) viewFinder.findView(R.id.txtTittle);
    tvPatientName = (TextView) viewFinder.findView(R.id.tvTenBenhNhan);
    tvHospital = (TextView) viewFinder.findView(R.id.tvTheoDoi);
    this.tvRelation = (TextView) viewFinder.findView(R.id.tvBenhManTinh);
    this.tvExpireDate = (TextView) viewFinder.findView(R.id.tvNgayHetHan);
    this.tvDevice = (TextView) viewFinder.findView(R.id.tvThietBi);
    this.markedSuccess = (TextView) viewFinder.findView(R.id.tvMa);
    tvPatientCode = (TextView) viewFinder.findView(R.id.tvMaBenhNhan);
    tvStatus = (TextView) viewFinder.findView(R.id.tvTrangThai);
    imgIcon = (ImageView) viewFinder.findView(R.id.imgIcon);
    this.layoutHospital = (LinearLayout) viewFinder.findView(R.id.llTheoDoi);
    this.layoutRelation = (LinearLayout) viewFinder.findView(R.id.llBenhManTinh);
    this.layoutTime = (LinearLayout) viewFinder.findView(R.id.llNgayHetHan);
    this.layoutDevice = (LinearLayout) viewFinder.findView(R.id.llThietBi);
    this.layoutValue = (LinearLayout) viewFinder.findView(R.id.llTrangThai);
    layoutEmpty = (LinearLayout) viewFinder.findView(R.id.llNoData);
    View btnBack = viewFinder.findView(R.id.btnBack);
    View btnAdd = viewFinder.findView(R.id.btnAdd);
    if (layoutValue != null) {
      layoutValue.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The bottom sheet opens only while the fragment is attached to an activity, and both of
          // its arguments are passed as null.
          if (HealthRecordHistoryFragment.this.getActivity() != null) {
            HealthRecordHistoryFragment.this.showEditBottomSheet(null, null);
          }
        }
      });
    }
    if(btnBack != null) {
      btnBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          handleBack();
        }
      });
    }
    if(btnAdd != null) {
      btnAdd.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Each tap builds a new dialog from dialog_nhap_chi_so and stores it in progressDialog,
          // replacing whatever dialog the field held before.
          final AlertDialog.Builder mBuilder = new AlertDialog.Builder(
              HealthRecordHistoryFragment.this.requireContext());
          View mView = LayoutInflater.from(getContext())
              .inflate(R.layout.dialog_nhap_chi_so, null);
          ImageView btnClose = mView.findViewById(R.id.imgClose);
          Button btnSave = mView.findViewById(R.id.btnLuu);
          LinearLayout llHoSo = mView.findViewById(R.id.llHoSo);
          RelativeLayout layoutChiSo2 = mView.findViewById(R.id.layout_index_1);
          TextView btnChiSo2 = mView.findViewById(R.id.tvIndex2);
          // The type is read at tap time, so the labels and the IndexClickListener below both use
          // the indexType current when the dialog opens.
          String loaiChiSo = HealthRecordHistoryFragment.this.indexType;
          TextView titleTv = mView.findViewById(R.id.txtTittle);
          TextView tvChiSo1 = mView.findViewById(R.id.tvIndex1);
          MaterialEditText edtChiSo1 = mView.findViewById(R.id.edtIndex1);
          MaterialEditText edtChiSo2 = mView.findViewById(R.id.edtIndex2);
          LinearLayout llBenhNhan = mView.findViewById(R.id.llBenhNhan);
          // The patient and record rows of the dialog stay hidden here; only the value inputs are
          // offered.
          llBenhNhan.setVisibility(View.GONE);
          // Both inputs accept decimal numbers, such as 36.5, through the numeric keyboard.
          edtChiSo1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
          edtChiSo2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
          llHoSo.setVisibility(View.GONE);
          // Each of the eight single-value types hides the second input row and sets its own title
          // and label; an indexType equal to IotEnum.KETONE.getValue(), for example, hides
          // layoutChiSo2 and shows the nhap_chi_so_ketone title.
          if (loaiChiSo.equals(IotEnum.DUONG_HUYET.getValue())) {
            layoutChiSo2.setVisibility(View.GONE);
            titleTv.setText(R.string.nhap_chi_so_duong_huyet);
            btnChiSo2.setText(R.string.chi_so_duong_huyet);
          } else if (loaiChiSo.equals(IotEnum.KETONE.getValue())) {
            layoutChiSo2.setVisibility(View.GONE);
            titleTv.setText(R.string.nhap_chi_so_ketone);
            btnChiSo2.setText(R.string.chi_so_ketone);
          } else if (loaiChiSo.equals(IotEnum.LACTATE.getValue())) {
            layoutChiSo2.setVisibility(View.GONE);
            titleTv.setText(R.string.nhap_chi_so_lactate);
            btnChiSo2.setText(R.string.chi_so_lactate);
          } else if (loaiChiSo.equals(IotEnum.CHOLESTEROL.getValue())) {
            layoutChiSo2.setVisibility(View.GONE);
            titleTv.setText(R.string.nhap_chi_so_cholesterol);
            btnChiSo2.setText(R.string.chi_so_cholesterol);
          } else if (loaiChiSo.equals(IotEnum.ACID_URIC.getValue())) {
            layoutChiSo2.setVisibility(View.GONE);
            titleTv.setText(R.string.nhap_chi_so_acid_uric);
            btnChiSo2.setText(R.string.chi_so_acid_uric);
          } else if (loaiChiSo.equals(IotEnum.CHIEU_CAO.getValue())) {
            layoutChiSo2.setVisibility(View.GONE);
            titleTv.setText(R.string.nhap_chi_so_chieu_cao);
            btnChiSo2.setText(R.string.chi_so_chieu_cao);
          } else if (loaiChiSo.equals(IotEnum.CAN_NANG.getValue())) {
            layoutChiSo2.setVisibility(View.GONE);
            titleTv.setText(R.string.nhap_chi_so_can_nang);
            btnChiSo2.setText(R.string.chi_so_can_nang);
          } else if (loaiChiSo.equals(IotEnum.NHIET_DO.getValue())) {
            layoutChiSo2.setVisibility(View.GONE);
            titleTv.setText(R.string.nhap_chi_so_nhiet_do);
            btnChiSo2.setText(R.string.chi_so_nhiet_do);
          } else { // Huyết áp hoặc Nhịp tim
            layoutChiSo2.setVisibility(View.VISIBLE);
            // SPO2 labels its two inputs with chi_so_spo2 and chi_so_nhip_tim; any other type
            // reaching this branch, including one matching none of the values tested above, gets
            // the huyet_ap title with chi_so_sys and chi_so_dia labels.
            if (loaiChiSo.equals(IotEnum.SPO2.getValue())) {
              titleTv.setText(R.string.nhap_chi_so_spo2);
              tvChiSo1.setText(R.string.chi_so_spo2);
              btnChiSo2.setText(R.string.chi_so_nhip_tim);
            } else {
              titleTv.setText(R.string.nhap_chi_so_huyet_ap);
              tvChiSo1.setText(R.string.chi_so_sys);
              btnChiSo2.setText(R.string.chi_so_dia);
            }
          }
          mBuilder.setView(mView);
          //remove cancelable
          mBuilder.setCancelable(false);
          // With cancelable off, back presses and outside taps leave the dialog open, so the close
          // icon is the visible way out.
          progressDialog = mBuilder.create();
          // A transparent window background leaves only the inflated layout's own drawing visible
          // around the content.
          progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // progressDialog is a field, so this dismisses the dialog built by the most recent
              // click.
              progressDialog.dismiss();
            }
          });
          // Saving is handed to IndexClickListener with this fragment, the type read at tap time
          // and both input fields, whichever rows are hidden.
          btnSave.setOnClickListener(new IndexClickListener(
              HealthRecordHistoryFragment.this, loaiChiSo, edtChiSo1, edtChiSo2, 1));
          progressDialog.show();
        }
      });
    }
    setupViews();
  }
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifying after super.onViewCreated means listeners reached through tracker see a fragment
    // whose view already exists.
    tracker.notifyListeners(this);
  }
}
