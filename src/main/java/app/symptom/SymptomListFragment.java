/*
 * Symptom selection step of a booking flow. It restores previously chosen questions from the JSON
 * held in params and asks the booking presenter for the question list on each resume. When the
 * list arrives in showQuestions, it marks the restored questions as checked. Taps in the list add
 * questions to selectedQuestions or remove them through the adapter's listener. Back returns to
 * step 1 of the host BookingActivity with the same params.
 */
package app.symptom;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking4.BookingActivity;
import app.booking5.BookingPresenter;
import app.booking5.QuestionListView;
import com.google.gson.Gson;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@SuppressLint("NonConstantResourceId")
public class SymptomListFragment extends BaseFragment implements
        QuestionListView,
        BaseActivity.BackPressedListener {

    public ImageView backButton;

    public ListView questionList;

    public LinearLayout continueButton;

    /**
     * Set by a subclass from its arguments before onCreate; listTrieuChung carries the earlier
     * selection as a JSON array.
     */
    public DangKyKhamBenhParam params;
    /**
     * Starts empty; it is replaced by the restored selection and then changed by each checkbox
     * tap.
     */
    public ArrayList<PatientQuestion> selectedQuestions;
    public SymptomAdapter adapter;
    public BookingPresenter navigator;

    public SymptomListFragment() {
        selectedQuestions = new ArrayList<PatientQuestion>();
    }

    @Override
    public final void onViewReady() {
        if (activity != null) {
            navigator = ((BookingActivity) activity).presenter;
        }

        if (params != null) {
            String selectedQTJSON = params.getListTrieuChung();
            // A saved value containing "{}" counts as no selection. Any parse failure is printed
            // and leaves the list empty, because it is assigned only after the whole array has
            // been read.
            if (!selectedQTJSON.contains("{}")) {
                try {
                    JSONArray jsonArray = new JSONArray(selectedQTJSON);
                    java.util.ArrayList<PatientQuestion> questionArrayList = new java.util.ArrayList<PatientQuestion>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        questionArrayList.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), PatientQuestion.class));
                    }
                    selectedQuestions = questionArrayList;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        adapter = new SymptomAdapter(getContext(), new java.util.ArrayList<PatientQuestion>(), new SymptomAdapter.SymptomSelectionListener() {
            @Override
            public void onQuestionUnchecked(PatientQuestion question) {
                // List.remove drops only the first element equal to the question under
                // PatientQuestion's equals.
                selectedQuestions.remove(question);
            }
            @Override
            public void onQuestionChecked(PatientQuestion question) {
                selectedQuestions.add(question);
            }
        });
        questionList.setAdapter(adapter);

        String string = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(questionList, string);

    }

    @Override
    @SuppressWarnings("unchecked")
    public final void showQuestions(List<PatientQuestion> questions) {
        setLoaderState2(1, questionList);
        // Restores check marks by matching question id. Example: a saved entry with id "5" and
        // isCheck 1 makes the freshly loaded question with id "5" show as checked. If two saved
        // entries share an id, the later one wins.
        if(selectedQuestions != null && selectedQuestions.size() > 0) {
            for(int i = 0; i < questions.size(); i++) {
                for(int j = 0; j < selectedQuestions.size(); j++) {
                    if (selectedQuestions.get(j).getDanhMucHoiBenhId().equals(questions.get(i).getDanhMucHoiBenhId())) {
                        questions.get(i).setIsCheck(selectedQuestions.get(j).getIsCheck());
                    }
                }
            }
        }
        // The presenter must pass an ArrayList, otherwise this cast throws.
        ArrayList<PatientQuestion> questionArrayList = (ArrayList<PatientQuestion>) questions;
        // The adapter draws from its own questions field, so replacing it here and notifying is
        // what refreshes the rows.
        adapter.questions = new ArrayList<>(questionArrayList);
        new ArrayList<>().addAll(questionArrayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showError(Constants.NetworkError error) {
        // Ends the loader in its failure state before the shared error handling runs.
        setLoaderState2(2, questionList);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        navigateBack();
    }


    public final void navigateBack() {
        // Nothing happens unless the host is a BookingActivity; otherwise it returns to step 1,
        // keeping params.
        if (getActivity() instanceof BookingActivity) {
            ((BookingActivity) getActivity()).navigateToStep(1, true, false, params, "", "", new ArrayList<>(), new ArrayList<>());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String string = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(questionList, string);
        // Reloads on every resume, so the list and the restored check marks are rebuilt each time
        // the step becomes visible.
        navigator.loadDiseases("2");
    }
}
