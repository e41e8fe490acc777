/*
 * Base screen that lists underlying-condition questions and keeps the ticked ones in
 * selectedQuestions. onViewReady takes the presenter from the hosting BookingActivity and restores
 * any earlier selection from the JSON stored on registrationParam. It also attaches an adapter
 * whose check callbacks add to or remove from that list. Each onResume shows a loader and asks the
 * presenter for the list, and showQuestions copies saved tick states onto the fetched items by id.
 * Back, by button or system key, returns to an earlier booking step.
 */
package app.ui.comorbidity;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.booking4.BookingActivity;
import app.booking5.BookingPresenter;
import app.booking5.QuestionListView;
import app.symptom.SymptomAdapter;
import com.google.gson.Gson;

@SuppressLint("NonConstantResourceId")
public class ComorbidityListFragment extends BaseFragment implements QuestionListView, BaseActivity.BackPressedListener {

    public BookingPresenter presenter;
    public ArrayList selectedQuestions = new ArrayList<>();
    public ImageView backButton;
    public ListView diseaseListView;
    public LinearLayout statusLayout;
    public DangKyKhamBenhParam registrationParam;
    public SymptomAdapter adapter;


    @Override
    public final void onViewReady() {
        if (activity != null) {
            // The cast assumes the host is a BookingActivity, and onResume calls this presenter,
            // so it must be set before the first resume.
            presenter = ((BookingActivity) activity).presenter;
        }
        if (registrationParam != null) {
            String benhNen = registrationParam.getListBenhNen();
            // A value containing "{}" is skipped and the current selection is kept; otherwise each
            // array element becomes a PatientQuestion through Gson.
            if (!benhNen.contains("{}")) {
                try {
                    JSONArray jsonArray = new JSONArray(benhNen);
                    ArrayList<PatientQuestion> patientQuestions = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        patientQuestions.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), PatientQuestion.class));
                    }
                    selectedQuestions = patientQuestions;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The adapter starts empty, and its items arrive later through showQuestions.
        adapter = new SymptomAdapter(getContext(), new ArrayList<>(), new SymptomAdapter.SymptomSelectionListener() {
            @Override
            public void onQuestionChecked(PatientQuestion patientQuestion) {
                selectedQuestions.add(patientQuestion);
            }

            @Override
            public void onQuestionUnchecked(PatientQuestion patientQuestion) {
                selectedQuestions.remove(patientQuestion);
            }
        });
        diseaseListView.setAdapter(adapter);
        showLoader2(statusLayout, getResources().getString(R.string.dang_tai_du_lieu));
    }


    @Override
    public final void showQuestions(List<PatientQuestion> questions) {
        setLoaderState2(1, statusLayout);
        if (selectedQuestions != null && selectedQuestions.size() > 0) {

            // Every fetched question is compared with every selected one by id, and the last match
            // sets isCheck. Example: with selected id 7 and fetched ids 5 and 7, only the item
            // with id 7 takes the saved value.
            for (int j = 0; j < questions.size(); j++) {
                for (int i = 0; i < selectedQuestions.size(); i++) {
                    if (((PatientQuestion) selectedQuestions.get(i)).getDanhMucHoiBenhId().equals(questions.get(j).getDanhMucHoiBenhId()))
                        questions.get(j).setIsCheck(((PatientQuestion) selectedQuestions.get(i)).getIsCheck());
                }
            }
        }
        // The adapter gets a copy, so later changes to the caller's list do not reach it.
        adapter.questions = new ArrayList<>(questions);
        adapter.notifyDataSetChanged();
    }

    public final void navigateBack() {
        if (getActivity() instanceof BookingActivity) {
            BookingActivity bookingActivity = (BookingActivity) getActivity();
            // Does nothing under any other host, and hands back the current registrationParam with
            // empty strings and lists for the remaining arguments.
            bookingActivity.navigateToStep(8, true, false, registrationParam, "", "", new ArrayList<>(), new ArrayList<>());
        }
    }

    @Override
    public final void showError(Constants.NetworkError error) {
        setLoaderState2(2, statusLayout);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        navigateBack();
    }

    @Override
    public final void onResume() {
        super.onResume();
        showLoader2(statusLayout, getResources().getString(R.string.dang_tai_du_lieu));
        // Runs on every resume, so returning to this screen reloads the list and reapplies the
        // saved ticks in showQuestions.
        presenter.loadDiseases("1");
    }
}
