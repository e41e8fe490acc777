/*
 * Holds the state shared by the health-profile form and its lifecycle handling. onViewReady takes
 * the presenter from the hosting IotDeviceActivity. Each onResume refills the profile and
 * chronic-disease fields from the presenter. Back and retry both reset the presenter's questions
 * and profile before returning to the indicator screen.
 */
package app.patient.profile;

import android.annotation.SuppressLint;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.iot.IotDevicePresenter;
import app.iot.IotDeviceActivity;
import app.iot.NetworkErrorListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class BaseHealthProfileFragment extends BaseFragment
    implements BaseActivity.BackPressedListener, NetworkErrorListener {

  /**
   * Set in onViewReady; onRetry and onBackPressed use it without a null check, while onResume
   * checks it.
   */
  public IotDevicePresenter consultationPresenter;
  public HoSoCaNhan selectedPatient;
  public HoSoCaNhan existingHealthRecord;
  public List<PatientQuestion> selectedSymptoms;
  public MaterialEditText edtHoSo;
  public MaterialEditText edtBenhManTinh;

  @Override
  public final void onViewReady() {
    if (activity != null) {
      IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) activity;
      consultationPresenter = iotDeviceActivity.presenter;
    }
  }

  @Override
  public final void onRetry() {

    // onRetry differs from onBackPressed only in this loader call and in passing true to
    // openIndicatorScreen.
    setLoaderState2(1, edtHoSo);
    ArrayList doctorList = new ArrayList<>();
    HoSoCaNhan patient = new HoSoCaNhan();
    consultationPresenter.setPatientQuestions(doctorList);
    consultationPresenter.setPersonalProfile(patient);
    if (activity != null) {
      IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) activity;
      iotDeviceActivity.openIndicatorScreen(true);
    }
  }

  @Override
  public final void onBackPressed() {
    if (activity != null) {
      ArrayList doctorList = new ArrayList<>();
      HoSoCaNhan patient = new HoSoCaNhan();
      consultationPresenter.setPatientQuestions(doctorList);
      consultationPresenter.setPersonalProfile(patient);
      IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) activity;
      iotDeviceActivity.openIndicatorScreen(false);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (consultationPresenter != null) {
      if (consultationPresenter.getPersonalProfile() != null) {
        selectedPatient = consultationPresenter.getPersonalProfile();
        // edtHoSo is used without a null check, so it must already be bound when onResume runs.
        edtHoSo.setText(selectedPatient.getHoTen());
      }
      // This is applied after the presenter's profile, so an existing record passed as an argument
      // wins over it.
      if (existingHealthRecord != null) {
        selectedPatient = existingHealthRecord;
        edtHoSo.setText(existingHealthRecord.getHoTen());
      }
      if (consultationPresenter.getPatientQuestions() != null) {
        selectedSymptoms = consultationPresenter.getPatientQuestions();
        String symptoms = "";
        // Joins the getCauHoi values with ", " but leaves none after the last one: questions "A",
        // "B", "C" become "A, B, C", and an empty list gives "".
        for (int i = 0; i < selectedSymptoms.toArray().length; i++) {
          if (i == selectedSymptoms.toArray().length - 1) {
            symptoms = symptoms + selectedSymptoms.get(i).getCauHoi();
          } else {
            symptoms = symptoms + selectedSymptoms.get(i).getCauHoi() + ", ";
          }
        }
        edtBenhManTinh.setText(symptoms);
      }
    }
  }

  @Override
  public final void onNetworkError(Constants.NetworkError error) {
    // The error state uses the same anchor view, edtHoSo, as the retry and submit loaders.
    setLoaderState2(2, edtHoSo);
    handleNetworkError2(error, false);
  }
}
