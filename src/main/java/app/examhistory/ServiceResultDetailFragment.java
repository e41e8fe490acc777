/*
 * Binds the service-result detail screen to fragment_chitiet_thongtin_xetnghiem and supplies the
 * base class with its result and views. onCreate takes the serialized result from the arguments
 * before super.onCreate. bindViews finds the text views, the confirmation block and the result
 * list. It routes the back button to tab 1 of ExamHistoryFragment, as the back key does, and opens
 * signCode as a URL when the signature text is tapped. onDestroyView releases every bound view.
 */
package app.examhistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ralvaza.core.AccountStore;
import app.dialog2.FormatUtils;
import app.files.FileUtils;
import views.ViewBinder;
import views.ViewFinder;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.HashMap;

@SuppressLint({"NonConstantResourceId"})
public final class ServiceResultDetailFragment
  extends ServiceResultBaseFragment
  implements ViewFinder, ViewBinder
{
  public View contentView;
  public final AccountStore lifecycleHelper = new AccountStore(7);

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if ((this.contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
      // Inflated only when the superclass returns no view.
      this.contentView = inflater.inflate(R.layout.fragment_chitiet_thongtin_xetnghiem, container, false);
    }
    return this.contentView;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // This fragment's notifier is current while it registers, then the previous one is restored
    AccountStore previous = AccountStore.currentInstance;
    AccountStore.currentInstance = this.lifecycleHelper;
    AccountStore.addListener(this);
    Bundle arguments = getArguments();
    // The result is read only when the key is present; otherwise serviceResult keeps its current
    // value, which is null for a new fragment.
    if ((arguments != null) && (arguments.containsKey("thongTinDichVuKyThuat"))) {
      this.serviceResult = ((ThongTinDichVuKyThuat)arguments.getSerializable("thongTinDichVuKyThuat"));
    }
    // The argument is read before super.onCreate, so the result is already set for every later
    // base-class callback.
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previous;
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    this.contentView = null;
    this.titleText = null;
    this.conclusionText = null;
    this.confirmText = null;
    this.sampleNumberText = null;
    this.doctorCodeText = null;
    this.sampleDateText = null;
    this.digitalSignText = null;
    this.confirmLayout = null;
    this.resultList = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.lifecycleHelper.notifyListeners(this);
  }

  @Override
  public final <T extends View> T findView(int id)
  {
    View view = this.contentView;
    // Returns null outside the window between onCreateView and onDestroyView.
    return view == null ? null : view.findViewById(id);
  }

  @Override
  public final void bindViews(ViewFinder viewFinder)
  {
    // The base class's onViewReady uses these views without null checks, so every id must exist in
    // this layout with the cast type.
    this.titleText = ((TextView)viewFinder.findView(R.id.tvTitleXetNghiem));
    this.conclusionText = ((TextView)viewFinder.findView(R.id.tvKetLuan));
    this.confirmText = ((TextView)viewFinder.findView(R.id.tvXacNhan));
    this.sampleNumberText = ((TextView)viewFinder.findView(R.id.tvSoPhieu));
    this.doctorCodeText = ((TextView)viewFinder.findView(R.id.tvBSCD));
    this.sampleDateText = ((TextView)viewFinder.findView(R.id.tvNgayLayMau));
    this.digitalSignText = ((TextView)viewFinder.findView(R.id.tvKySo));
    this.confirmLayout = ((LinearLayout)viewFinder.findView(R.id.layoutXacNhan));
    this.resultList = ((RecyclerView)viewFinder.findView(R.id.rvKetquaXetNghiem));

    View backButton = viewFinder.findView(R.id.btnBack);
    if (backButton != null) {
      backButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View it)
        {
          // Same target as onBackPressed: a new ExamHistoryFragment on tab 1.
          ServiceResultDetailFragment.this.host.openTabFragment(1);
        }
      });
    }
    View signText = this.digitalSignText;
    if (signText != null) {
      signText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View it)
        {
          ServiceResultDetailFragment fragment = ServiceResultDetailFragment.this;
          // Needs an attached context and a non-blank signCode; otherwise the tap does nothing.
          if ((fragment.getContext() != null) && (FormatUtils.isNotBlank(fragment.signCode))) {
            FileUtils.openUrl(fragment.getContext(), fragment.signCode);
          }
        }
      });
    }
    setupViews();
  }

  public ServiceResultDetailFragment()
  {
    new HashMap<>();
  }
}
