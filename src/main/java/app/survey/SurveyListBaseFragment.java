/*
 * Lists a patient's surveys within a date range and opens a selected survey's page. onViewReady
 * takes the host SurveyActivity and its presenter. On first show it fills the date fields with a
 * default range, runs the first search and attaches the adapter. searchSurveys sends the range to
 * the patient service only when it differs from the last range sent, and it routes the reply
 * through dispatchers bound to the presenter. The reply ends in showExams, which refills the
 * adapter or shows the empty layout. showMessage turns a non-empty message into a SurveyFragment
 * pushed onto the back stack and shows a toast for an empty one.
 */
package app.survey;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.KhaoSatBenhAn;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.data.calls.PatientRequests;
import app.data.calls.SurveyListCall;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dispatch2.CallbackDispatcher3;
import app.iot.ResultCallback;
import app.lottie.EnumHelper;
import app.util.errors.ServiceFactory;
import pelsalor.ExamStatusView;
import pelsalor.SurveyAdapter;
import app.session.ApiSession;
import app.rx.internal.CallbackSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reactive.ApiSingle;
import androidx.fragment.app.FragmentTransaction;

@SuppressLint("NonConstantResourceId")
public class SurveyListBaseFragment extends BaseFragment implements BaseActivity.BackPressedListener, ExamStatusView, SurveyAdapter.SurveyViewHolder.OnItemClickListener {
    public RecyclerView surveyList;

    public MaterialEditText fromDateInput;

    public MaterialEditText toDateInput;

    public LinearLayout emptyLayout;

    public ImageView backButton;

    public TextView noDataText;

    /**
     * Host activity, which supplies accountParam and the shared presenter.
     */
    public SurveyActivity surveyActivity;
    public SurveyListPresenter presenter;
    public SurveyAdapter adapter;
    /**
     * Null until the first search is started; set to an empty list right after, then replaced by
     * each non-empty result.
     */
    public ArrayList<KhaoSatBenhAn> surveys;

    /**
     * The range last sent to the service in dd/MM/yyyy form; an empty value means no search has
     * run yet.
     */
    public String fromDate = "";
    public String toDate = "";
    /**
     * Formats today's date for the default end of the range, using the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewReady() {
        // surveyActivity and presenter are set only when an activity is attached, but the code below
        // uses surveyActivity without a null check.
        if (this.activity != null) {
            // The host activity must be a SurveyActivity, or this cast throws.
            surveyActivity = (SurveyActivity) this.activity;
            presenter = surveyActivity.surveyPresenter;
        }

        // Dates are picked from the icon views that SurveyListFragment wires to date pickers.
        fromDateInput.setClickable(false);
        toDateInput.setClickable(false);
        // On first show fromDate and toDate are empty, so the default range is written; later
        // calls leave the fields as they are.
        if (FormatUtils.isNullOrEmpty(fromDate) || FormatUtils.isNullOrEmpty(toDate)) {
            // Get birth date from accountParam
            String birthDate = surveyActivity.accountParam != null ? surveyActivity.accountParam.getBirthDate() : null;
            // Default start date, used unless the account has a non-blank, valid birth date.
            String tempDate = "01/01/1970";
            
            // Fall back to the fixed default when the birth date is blank or invalid
            if (FormatUtils.isNotBlank(birthDate) && DialogUtils.isValidDate(birthDate)) {
                tempDate = birthDate;
            }
            
            fromDateInput.setText(tempDate);
            // The default end of the range is today.
            toDateInput.setText(dateFormat.format(Calendar.getInstance().getTime()));
        }
        // The first search needs a phone number, which searchSurveys parses. surveys is set right
        // after the call so the adapter below gets a non-null list and later passes skip this
        // branch.
        if (surveyActivity.accountParam != null && surveyActivity.accountParam.getPhoneNumber() != null && surveys == null) {
            searchSurveys();
            surveys = new ArrayList<>();
        }

        // A new adapter is built on each call; showExams later swaps the contents of its exams
        // list.
        adapter = new SurveyAdapter(context, surveys, this);
        surveyList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        surveyList.setLayoutManager(layoutManager);
        surveyList.setAdapter(adapter);
    }

    public final void searchSurveys() {
        if (EnumHelper.isValidText(fromDateInput) || EnumHelper.isValidText(toDateInput)) {
            return;
        }
        String tungay = fromDateInput.getEditableText().toString().trim();
        String denngay = toDateInput.getEditableText().toString().trim();
        // Both date watchers and the default text call this method, so matching the last range
        // stops repeated requests.
        if (fromDate.equals(tungay) && toDate.equals(denngay))
            return;
        // The range is recorded before the call, so a failed request is not retried until a field
        // changes.
        fromDate = tungay;
        toDate = denngay;
        String msg = getString(R.string.dang_tai_du_lieu);
        showLoader2(surveyList, msg);

        String hospitalCode = surveyActivity.accountParam.getHospitalCode();
        String patientId = surveyActivity.accountParam.getPatientId();
        // Long.parseLong throws NumberFormatException if the stored phone number has characters
        // other than digits.
        long phoneNumber = Long.parseLong(surveyActivity.accountParam.getPhoneNumber());
        // The service takes dates as yyyy-MM-dd; the fields hold dd/MM/yyyy.
        String from = FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", tungay);
        String to = FormatUtils.convertDateFormat("dd/MM/yyyy", "yyyy-MM-dd", denngay);
        ApiSession.prepare();
        PatientRequests.getInstance();
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new SurveyListCall(hospitalCode, patientId, phoneNumber, from, to))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new CallbackDispatcher3(presenter, 5), new ResultCallback(presenter, 2));
        single.subscribe(observer);
        // Added to the presenter's bag so the presenter owns the subscription.
        presenter.disposables.add(observer);
    }
    
    @Override
    public final void showExams(ArrayList<KhaoSatBenhAn> exams) {
        setLoaderState2(1, surveyList);

        // A null or empty list shows the empty layout and leaves surveys and the adapter contents
        // unchanged.
        if (exams != null && exams.size() != 0) {
            surveys = exams;
            adapter.exams.clear();
            adapter.exams.addAll(exams);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            surveyList.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            surveyList.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final void onBackPressed() {
        if (surveyActivity != null) {
            // Back closes the whole activity instead of popping a fragment.
            surveyActivity.finish();
        }
    }

    @Override
    public final void showMessage(String message) {
        // An empty message stands for a failed lookup and shows a generic error toast.
        if ("".equals(message)) {
            Toast.makeText(this.context, this.context.getString(R.string.have_error), Toast.LENGTH_LONG).show();
        }
        else {
            // Any other message is treated as the survey URL and handed to SurveyFragment under
            // the "url" key.
            Bundle bundle = new Bundle();
            bundle.putString("url", message);
            Fragment fragment = new SurveyFragment();
            fragment.setArguments(bundle);
            FragmentManager supportFragmentManager = surveyActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.replace(R.id.container, fragment, null);
            // Added to the back stack, so pressing back returns to this list.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
