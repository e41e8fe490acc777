/*
 * Lists vaccination records filtered by a date range and an antigen. onViewReady fills the two
 * date fields with defaults and attaches an empty VaccinationAdapter. onResume takes the antigen
 * held by the shared presenter and, if there is one, shows its name and runs search. search
 * converts both dates to yyyy-MM-dd and sends a request to the presenter. Results arrive through
 * onMembersLoaded and failures through onNetworkError. openDetail opens AntigenSearchFragment with
 * the selected antigen and the current dates.
 */
package app.patient.antigen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.KhangNguyen;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;
import app.lottie.EnumHelper;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.MembersCallback;
import app.ralvaza.host.ShareHealthPresenter;
import androidx.fragment.app.FragmentTransaction;

@SuppressLint("NonConstantResourceId")

public class AntigenFilterFragment extends BaseFragment implements BaseActivity.BackPressedListener, MembersCallback {

  public MaterialEditText fromDateField;
  public MaterialEditText toDateField;
  public ListView resultList;
  public LinearLayout emptyView;
  public MaterialEditText nameField;
  public ImageView clearIcon;
  public String fromDate;
  public String toDate;
  public VaccinationAdapter adapter;
  /**
   * Pattern for showing both dates; search converts text in this pattern before sending it.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
  public ShareHealthPresenter presenter;
  public String patientCode;
  /**
   * An empty string, not null, means no antigen filter; onResume sets it back to empty when the
   * presenter holds no antigen.
   */
  public String antigenCode = "";

  public KhangNguyen selected;

  public ThongTinHanhChinh personalInfo;

  @Override
  public final void onMembersLoaded(ArrayList members) {
    // Loader state 1 is set for every result, even an empty one, before the list or the empty view
    // is chosen.
    this.setLoaderState2(1, this.resultList);
    if (members != null && members.size() > 0) {
      this.resultList.setVisibility(android.view.View.VISIBLE);
      this.emptyView.setVisibility(android.view.View.GONE);
      VaccinationAdapter adapter = this.adapter;
      // The adapter's own items list is cleared and refilled rather than swapped, then
      // notifyDataSetChanged redraws the rows.
      adapter.items.clear();
      adapter.items.addAll(members);
      adapter.notifyDataSetChanged();
    } else {
      this.resultList.setVisibility(android.view.View.GONE);
      this.emptyView.setVisibility(android.view.View.VISIBLE);
    }

  }

  @Override
  @SuppressLint("SetTextI18n")
  public final void onViewReady() {
    // presenter comes from the hosting HomeActivity; search, onResume and onBackPressed all call
    // it.
    if (this.activity != null) {
      this.presenter = ((HomeActivity) this.activity).presenter;
    }

    this.fromDateField.setClickable(false);
    this.toDateField.setClickable(false);
    // The to date defaults to today. The from date uses fromDate if it is set and today otherwise,
    // and a non-empty birth date in personalInfo replaces either. Example: fromDate "01/01/2020"
    // with birth date "05/06/1990" shows 05/06/1990.
    Calendar calendar = Calendar.getInstance();
    this.toDateField.setText(this.dateFormat.format(calendar.getTime()));
    if (!FormatUtils.isNullOrEmpty(fromDate)) {
      this.fromDateField.setText(this.fromDate);
    } else {
      this.fromDateField.setText(this.dateFormat.format(calendar.getTime()));
    }

    if (null != this.personalInfo && !FormatUtils.isNullOrEmpty(this.personalInfo.getNgay_sinh())) {
      this.fromDateField.setText(this.personalInfo.getNgay_sinh());
    }

    if (!FormatUtils.isNullOrEmpty(toDate)) {
      toDateField.setText(toDate);
    }

    ArrayList list = new ArrayList();
    this.adapter = new VaccinationAdapter(this.getContext(), list);
    this.resultList.setAdapter(this.adapter);
  }

  public final void search() {
    // A request is sent only when EnumHelper.isValidText returns false for both date fields;
    // otherwise no loader shows and nothing is sent.
    if (!EnumHelper.isValidText(this.fromDateField) && !EnumHelper.isValidText(this.toDateField)) {
      String fromDate = this.fromDateField.getEditableText().toString().trim();
      String toDate = this.toDateField.getEditableText().toString().trim();
      String l = getString(R.string.dang_tai_du_lieu);
      this.showLoader2(this.resultList, l);
      if (this.patientCode == null) {
        // Example: "05/06/1990" is sent as "1990-06-05". Both branches send the same dates and
        // antigenCode and differ only in the patient code.
        this.presenter.updateShareRequest(null, FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", fromDate), FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", toDate),this.antigenCode);
      } else {
        this.presenter.updateShareRequest(this.patientCode,FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", fromDate), FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", toDate),this.antigenCode);
      }
    }
  }

  public final void openDetail() {
    if (this.getActivity() != null) {
      HomeActivity activity = (HomeActivity) this.getActivity();
      KhangNguyen khangNguyen = this.selected;
      String fromDate = this.fromDateField.getEditableText().toString();
      String toDate = this.toDateField.getEditableText().toString();
      // popBackStackImmediate with the catalog tag and flag 0 goes back to an existing entry with
      // that tag. A new fragment is pushed only when no such entry is found.
      if (!activity.getSupportFragmentManager().popBackStackImmediate(activity.tagDanhMuc, 0)) {
        Bundle b = new Bundle();
        b.putSerializable("khangNguyenParam", khangNguyen);
        b.putString("tuNgay", fromDate);
        b.putString("denNgay", toDate);
        Fragment result = new AntigenSearchFragment();
        result.setArguments(b);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // The transaction is recorded under the same tag, so a later openDetail finds it on the
        // back stack instead of stacking a copy.
        transaction.replace(R.id.container, result, activity.tagDanhMuc);
        transaction.addToBackStack(activity.tagDanhMuc);
        transaction.commit();
      }
    }

  }

  public AntigenFilterFragment() {
    new ArrayList<>();
  }

  @Override
  public final void onNetworkError(Constants.NetworkError error) {
    this.setLoaderState2(2, this.resultList);
    // Loader state 2 marks the failure before the error is handled; false is passed straight
    // through to handleNetworkError2.
    this.handleNetworkError2(error, false);
  }

  @Override
  public final void onBackPressed() {
    if (this.getActivity() != null) {
      // The saved antigen is cleared before leaving, so the next visit starts with no antigen
      // filter.
      this.presenter.saveImmunity(null);
      this.getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Whenever the presenter holds an antigen on resume, its code and name are applied and search
    // runs at once. Otherwise only antigenCode is reset, and the name field keeps its text.
    if (this.presenter.getImmunity() == null) {
      this.antigenCode = "";
    } else {
      this.antigenCode = this.presenter.getImmunity().getMaKhangNguyen();
      this.nameField.setText(this.presenter.getImmunity().getTenKhangNguyen());
      this.clearIcon.setImageResource(R.drawable.ic_close_gray);
      this.search();
    }

  }
}
