/*
 * Concrete detail screen: it reads its arguments, inflates the history layout and fills the view
 * fields inherited from BaseIndexDetailFragment. onCreate copies the index, type, shared record
 * and notification flag out of the arguments. bindViews looks up every widget through a
 * ViewFinder, which this class implements by searching rootView. onDestroyView clears those
 * references so none outlive the view.
 */
package app.vitals;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;

import java.util.HashMap;

import die.utils.internal.ModuleFragmentViewBinder;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class IndexDetailFragment
  extends BaseIndexDetailFragment
  implements ViewFinder, ViewBinder {

  public View rootView;

  public final ModuleFragmentViewBinder binder = new ModuleFragmentViewBinder(7);

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The static currentInstance points at this fragment's binder only during bindViewHelper and
    // super.onCreate, and is then restored to its earlier value.
    ModuleFragmentViewBinder previous = ModuleFragmentViewBinder.currentInstance;
    ModuleFragmentViewBinder.currentInstance = binder;
    ModuleFragmentViewBinder.bindViewHelper(this);
    // Each key is optional; an absent key keeps the field's default, so fromNotification stays
    // false and indexType stays empty.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("index")) {
        index = (IotIndex) args.getSerializable("index");
      }
      if (args.containsKey("loaiChiSo")) {
        // loaiChiSo only seeds indexType; onViewReady overrides it when the index carries a
        // non-blank type.
        indexType = args.getString("loaiChiSo");
      }
      if (args.containsKey("hoSoChiaSe")) {
        patientRecord = (HoSoChiaSe) args.getSerializable("hoSoChiaSe");
      }
      if (args.containsKey("typeThongBao")) {
        fromNotification = args.getBoolean("typeThongBao");
      }
    }
    super.onCreate(savedInstanceState);
    ModuleFragmentViewBinder.currentInstance = previous;
  }

  public IndexDetailFragment() {
    new HashMap<>();
  }

  public static final int DEFAULT_MODE = 0;

  @Override
  public final <T extends View> T findViewById(int id) {
    // Returns null before the view is created and after onDestroyView, so lookups at those times
    // find nothing.
    return rootView == null ? null : rootView.findViewById(id);
  }
  @Override
  public final void bindViews(ViewFinder viewFinder) {
    LinearLayout linearLayout;
    listView = viewFinder.findViewById(R.id.lvLichSuDo);
    titleText = viewFinder.findViewById(R.id.txtTittle);
    patientNameText = viewFinder.findViewById(R.id.tvTenBenhNhan);
    followText = viewFinder.findViewById(R.id.tvTheoDoi);
    expiryText = viewFinder.findViewById(R.id.tvNgayHetHan);
    deviceText = viewFinder.findViewById(R.id.tvThietBi);
    codeText = viewFinder.findViewById(R.id.tvMa);
    patientCodeText = viewFinder.findViewById(R.id.tvMaBenhNhan);
    statusText = viewFinder.findViewById(R.id.tvTrangThai);
    iconView = viewFinder.findViewById(R.id.imgIcon);
    followLayout = viewFinder.findViewById(R.id.llTheoDoi);
    diseaseLayout = viewFinder.findViewById(R.id.llBenhManTinh);
    linearLayout = viewFinder.findViewById(R.id.llNgayHetHan);
    deviceLayout = viewFinder.findViewById(R.id.llThietBi);
    statusLayout = viewFinder.findViewById(R.id.llTrangThai);
    noDataLayout = viewFinder.findViewById(R.id.llNoData);
    addButton = viewFinder.findViewById(R.id.btnAdd);
    View backButton;
    // The back button is optional in the layout; when present, it acts the same as onBackPressed.
    if ((backButton = viewFinder.findViewById(R.id.btnBack))
      != null) {
      backButton.setOnClickListener(
      new View.OnClickListener () {

        @Override
        public void onClick(View p1) {
          FragmentActivity activity = IndexDetailFragment.this.activity;
          if (activity != null) {
            if (!fromNotification) {
              activity.getSupportFragmentManager().popBackStack();
            } else {
              activity.finish();
            }
          }
        }
      });
    }
    setupViews();
  }
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view supplied by the base class takes precedence; the history layout is inflated only when
    // there is none.
    if ((rootView =super.onCreateView(inflater,container,savedInstanceState)) == null) {
      rootView = inflater.inflate(R. layout.fragment_lich_su_theo_doi,container,false);
    }
    return rootView;
  }
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // These are nulled so the fragment, which can outlive its view on the back stack, keeps no
    // stale widgets; bindViews fills them again.
    rootView = null;
    listView = null;
    titleText = null;
    patientNameText = null;
    codeText = null;
    patientCodeText = null;
    followText = null;
    expiryText = null;
    deviceText = null;
    statusText = null;
    iconView = null;
    followLayout = null;
    diseaseLayout = null;
    deviceLayout = null;
    statusLayout = null;
    noDataLayout = null;
    addButton = null;
  }
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    // The binder is notified with this fragment only after the base class has handled the new
    // view.
    this.binder.notifyListeners(this);
  }
}
