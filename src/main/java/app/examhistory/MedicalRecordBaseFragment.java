/*
 * Lists the patient's medical records between a from-date and a to-date, and keeps that range in
 * the fragment's fields. onViewReady fills in default dates when none are stored, issues the first
 * load through requestRecords, and attaches a MedicalRecordAdapter to the list. The presenter
 * answers through showBenhAnList, which refills the adapter or shows the empty layout.
 * requestRecords sends a request only when the text in the date inputs differs from the last range
 * it sent, so repeated calls with the same dates do nothing.
 */
package app.examhistory;

import android.view.View;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.patient.adapters.MedicalRecordAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.lottie.EnumHelper;
import app.patient.BenhAnListView;
import app.patient.BenhAnPresenter;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.BenhAnRespone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MedicalRecordBaseFragment
  extends BaseFragment
  implements BaseActivity.BackPressedListener, BenhAnListView, MedicalRecordAdapter.MedicalRecordViewHolder.MedicalRecordClickListener
{
  public RecyclerView recordList;
  public LinearLayout emptyLayout;
  public String fromDate;
  public ImageView backButton;
  public ArrayList<BenhAnRespone> records;
  public PatientRecordActivity host;
  public MedicalRecordAdapter recordAdapter;
  public TextView noDataText;
  public String toDate;
  public BenhAnPresenter presenter;
  public final SimpleDateFormat dateFormat;
  public MaterialEditText fromDateInput;
  public MaterialEditText toDateInput;

  @Override
  public final void onViewReady()
  {
    if (this.activity != null)
    {
      this.host = ((PatientRecordActivity)this.activity);
      this.presenter = this.host.presenter;
    }
    // The inputs are not clickable; dates are chosen through the picker icons that
    // MedicalRecordListFragment binds.
    this.fromDateInput.setClickable(false);
    this.toDateInput.setClickable(false);
    // Both fields start as empty strings, so the defaults are written on the first view; once a
    // range has been sent they stay filled, and a rebuilt view keeps its inputs unset here.
    if ((FormatUtils.isNullOrEmpty(this.fromDate)) || (FormatUtils.isNullOrEmpty(this.toDate)))
    {
      String birthDate = this.host.account != null ? this.host.account.getBirthDate() : "";
      if ((FormatUtils.isNotBlank(birthDate)) && (DialogUtils.isValidDate(birthDate))) {
        this.fromDateInput.setText(birthDate);
      } else {
        // Fallback used when the account has no birth date or the birth date fails
        // DialogUtils.isValidDate.
        this.fromDateInput.setText("01/01/1970");
      }
      this.toDateInput.setText(this.dateFormat.format(Calendar.getInstance().getTime()));
    }
    // records is null only before the first load; when the view is rebuilt later, the kept list
    // goes to the new adapter instead of triggering another request.
    if ((this.host.account != null) &&
      (this.records == null))
    {
      requestRecords();
      this.records = new ArrayList<>();
    }
    this.recordAdapter = new MedicalRecordAdapter(this.context, this.records, this);

    this.recordList.setHasFixedSize(true);

    getContext();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    this.recordList.setLayoutManager(layoutManager);

    this.recordList.setAdapter(this.recordAdapter);
  }

  @Override
  public final void onBackPressed()
  {
    Activity h = this.host;
    if (h != null) {
      h.finish();
    }
  }

  public final void requestRecords()
  {
    if ((!EnumHelper.isValidText(this.fromDateInput)) && (!EnumHelper.isValidText(this.toDateInput)))
    {
      String fromStr = this.fromDateInput.getEditableText().toString().trim();
      String toStr = this.toDateInput.getEditableText().toString().trim();
      // Example: with fromDate still "" the first call sees a change and loads; a second call with
      // the same two strings sends nothing.
      if ((!this.fromDate.equals(fromStr)) || (!this.toDate.equals(toStr)))
      {
        this.fromDate = fromStr;
        this.toDate = toStr;
        showLoader2(this.recordList, getString(R.string.dang_tai_du_lieu));
        BenhAnPresenter p = this.presenter;
        String hospitalCode = this.host.account.getHospitalCode();
        String tuNgay = FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", fromStr);
        String denNgay = FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", toStr);
        String patientId = this.host.account.getPatientId();
        p.loadDanhSachBenhAn(hospitalCode, tuNgay, denNgay, patientId);
      }
    }
  }

  @Override
  public final void showBenhAnList(ArrayList<BenhAnRespone> list)
  {
    // Whatever the answer, the loader state is set first.
    setLoaderState2(1, this.recordList);
    // A null or empty answer shows the empty layout and hides the list, leaving records and the
    // adapter's previous items as they were.
    if ((list != null) && (list.size() != 0))
    {
      this.records = list;
      MedicalRecordAdapter adapter = this.recordAdapter;
      adapter.benhAnList.clear();
      adapter.benhAnList.addAll(list);
      adapter.notifyDataSetChanged();
      this.emptyLayout.setVisibility(View.GONE);
      this.recordList.setVisibility(View.VISIBLE);
    }
    else
    {
      this.emptyLayout.setVisibility(View.VISIBLE);
      this.recordList.setVisibility(View.GONE);
    }
  }

  public MedicalRecordBaseFragment()
  {
    this.fromDate = "";
    this.toDate = "";
    // Uses the device's default locale; this format produces the dd/MM/yyyy text that
    // requestRecords later reads back from the inputs and converts.
    this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
  }
}
