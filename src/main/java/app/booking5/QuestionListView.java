/*
 * Callback contract for a patient-question load: showQuestions receives the results, or showError
 * reports a network failure.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;

import java.util.List;

public interface QuestionListView {
    void showQuestions(List<PatientQuestion> questions);
    void showError(Constants.NetworkError error);
}
