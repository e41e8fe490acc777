/*
 * Receives the loaded patient questions, or the kind of network error that prevented loading them.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;

import java.util.List;

public abstract interface PatientQuestionCallback {

  public abstract void onQuestionsLoaded(List<PatientQuestion> resultData);
  public abstract void onNetworkError(Constants.NetworkError errorType);
}
