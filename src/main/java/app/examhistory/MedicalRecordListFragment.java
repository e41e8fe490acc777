/*
 * Binds the medical-record list screen to fragment_danh_sach_benh_an and turns user input into
 * reloads. bindViews looks up the list, the two date inputs, the empty layout and the buttons. The
 * calendar icons open a date picker aimed at the matching input. A text watcher on each input
 * calls requestRecords after every change, so a date picked by the user or a default written by
 * onViewReady can start a load. The back button closes the whole host activity rather than popping
 * a fragment.
 */
package app.examhistory;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;
import views.ViewBinder;
import views.ViewFinder;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.Calendar;
import java.util.HashMap;

public final class MedicalRecordListFragment
  extends MedicalRecordBaseFragment
  implements ViewFinder, ViewBinder
{
  /**
   * Always 0; PatientRecordActivity reads it when it builds this fragment.
   */
  public static final int NO_FLAGS;
  public View contentView;
  public final AccountStore lifecycleHelper = new AccountStore(7);

  static
  {
    NO_FLAGS = 0;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass view is used when non-null; otherwise the layout is inflated, and the result
    // is kept for findView.
    if ((this.contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
      this.contentView = inflater.inflate(R.layout.fragment_danh_sach_benh_an, container, false);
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
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previous;
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    this.contentView = null;
    // Clears only the view references bound in bindViews; the stored dates, records and presenter
    // stay in the fields, so a rebuilt view reuses them.
    this.recordList = null;
    this.fromDateInput = null;
    this.toDateInput = null;
    this.emptyLayout = null;
    this.backButton = null;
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
    return view == null ? null : view.findViewById(id);
  }

  @Override
  public final void bindViews(ViewFinder viewFinder)
  {
    // Each cast assumes the id names a view of that type in this layout.
    this.recordList = ((RecyclerView)viewFinder.findView(R.id.rvBenAn));
    this.fromDateInput = ((MaterialEditText)viewFinder.findView(R.id.edtTuNgay));
    this.toDateInput = ((MaterialEditText)viewFinder.findView(R.id.edtDenNgay));
    this.emptyLayout = ((LinearLayout)viewFinder.findView(R.id.llChuaCoThongTin));
    this.backButton = ((ImageView)viewFinder.findView(R.id.btnBack));
    this.noDataText = ((TextView)viewFinder.findView(R.id.tvNoData));

    View imgFirstDate = viewFinder.findView(R.id.imgTuNgay);
    View imgLastDate = viewFinder.findView(R.id.imgDenNgay);
    View bMenu = this.backButton;
    if (bMenu != null) {
      bMenu.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View it)
        {
          Activity h = MedicalRecordListFragment.this.host;
          if (h != null) {
            h.finish();
          }
        }
      });
    }
    if (imgFirstDate != null) {
      imgFirstDate.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View it)
        {
          MedicalRecordListFragment fragment = MedicalRecordListFragment.this;
          // The picker starts at today's date and targets fromDateInput; its title comes from
          // khambenh_chonngay, and no extra callback is passed.
          DialogUtils.showDatePickerWithCallback(fragment.getContext(), fragment.fromDateInput, Calendar.getInstance(),
              fragment.getString(R.string.khambenh_chonngay), null);
        }
      });
    }
    if (imgLastDate != null) {
      imgLastDate.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View it)
        {
          MedicalRecordListFragment fragment = MedicalRecordListFragment.this;
          DialogUtils.showDatePickerWithCallback(fragment.getContext(), fragment.toDateInput, Calendar.getInstance(),
              fragment.getString(R.string.khambenh_chonngay), null);
        }
      });
    }
    // Looks up edtTuNgay again, which is the same view as fromDateInput, to attach the watcher.
    TextView tv = (TextView)viewFinder.findView(R.id.edtTuNgay);
    if (tv != null) {
      tv.addTextChangedListener(new TextWatcher()
      {
        @Override
        public final void afterTextChanged(Editable s)
        {
          // Runs after every edit of the from-date; requestRecords itself drops calls whose range
          // matches the last one sent.
          MedicalRecordListFragment.this.requestRecords();
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
    }
    TextView tv2 = (TextView)viewFinder.findView(R.id.edtDenNgay);
    if (tv2 != null) {
      tv2.addTextChangedListener(new TextWatcher()
      {
        @Override
        public final void afterTextChanged(Editable s)
        {
          // Same for the to-date input, so changing either date reloads with the current pair.
          MedicalRecordListFragment.this.requestRecords();
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
    }
    setupViews();
  }

  public MedicalRecordListFragment()
  {
    new HashMap<>();
  }
}
