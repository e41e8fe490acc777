/*
 * Shows a checkable list of patient questions and records which ones are checked. onViewReady sets
 * the button label, takes the presenter from the host activity, and installs a SymptomAdapter
 * whose check callbacks add to or remove from selectedQuestions. Each onResume asks the presenter
 * for questions. The onQuestionsLoaded callback then copies the check state of already-selected
 * questions onto the fresh list before handing a copy of it to the adapter.
 */
package app.patient.profile;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.iot.IotDevicePresenter;
import app.iot.IotDeviceActivity;
import app.iot.PatientQuestionCallback;
import app.symptom.SymptomAdapter;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class DiseaseQuestionListFragment extends BaseFragment
    implements BaseActivity.BackPressedListener, PatientQuestionCallback {

  public TextView btnDoclist;
  public LinearLayout btnBook;
  public ListView lvDiseaseList;
  /**
   * A raw list of PatientQuestion that survives reloads. The adapter callbacks add and remove
   * entries, and removal matches by equals.
   */
  public ArrayList selectedQuestions = new ArrayList<>();
  public SymptomAdapter questionAdapter;
  public IotDevicePresenter consultationPresenter;

  @Override
  public final void onViewReady() {
    // btnDoclist must be bound before onViewReady, since it is used without a null check.
    btnDoclist.setText(getResources().getString(R.string.tieptuc));

    if (activity != null) {
      IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) activity;
      consultationPresenter = iotDeviceActivity.presenter;
    }

    questionAdapter = new SymptomAdapter(getContext(), new ArrayList<>(),
        new SymptomAdapter.SymptomSelectionListener() {

          @Override
          public void onQuestionUnchecked(PatientQuestion question) {
            selectedQuestions.remove(question);
          }

          @Override
          public void onQuestionChecked(PatientQuestion question) {
            selectedQuestions.add(question);
          }
        });
    lvDiseaseList.setAdapter(questionAdapter);
    String message5 = getResources().getString(R.string.dang_tai_du_lieu);
    showLoader2(btnBook, message5);
  }

  @Override
  public final void onQuestionsLoaded(List<PatientQuestion> questions) {
    setLoaderState2(1, btnBook);
    // Matching is by getDanhMucHoiBenhId. For example, if a selected question with id 5 is checked
    // and the reload contains id 5, that entry takes the selected one's isCheck value and shows as
    // checked.
    if (this.selectedQuestions != null && this.selectedQuestions.size() > 0) {
      for (int i = 0; i < questions.size(); i++) {
        for (int j = 0; j < this.selectedQuestions.size(); j++) {
          if (((PatientQuestion) this.selectedQuestions.get(j)).getDanhMucHoiBenhId()
              .equals(questions.get(i).getDanhMucHoiBenhId())) {
            questions.get(i).setIsCheck(((PatientQuestion) this.selectedQuestions.get(j)).getIsCheck());
          }
        }

      }
    }

    // The adapter gets its own copy of the list, so it does not share the list object passed to
    // this callback.
    questionAdapter.questions = new ArrayList<>(questions);
    new ArrayList<>().addAll(questions);
    questionAdapter.notifyDataSetChanged();
  }

  @Override
  public final void onNetworkError(Constants.NetworkError error) {
    setLoaderState2(2, btnBook);
    handleNetworkError2(error, false);
  }

  @Override
  public final void onBackPressed() {
    // Back on this screen pops the back stack instead of using the form's own back handling.
    getActivity().getSupportFragmentManager().popBackStack();
  }

  @Override
  public final void onResume() {
    super.onResume();
    String message10 = getResources().getString(R.string.dang_tai_du_lieu);
    showLoader2(btnBook, message10);
    // The list is requested again on every resume, and each result goes through onQuestionsLoaded,
    // which reapplies the current selections.
    consultationPresenter.loadPatientQuestions("1");
  }

}
