/*
 * Shows the add-health-profile form inside IotDeviceActivity and wires its four tap targets.
 * onCreate makes this fragment's ModuleFragmentViewBinder the static current instance while
 * binding runs, and it reads an optional serialized HoSoCaNhan argument into existingHealthRecord.
 * bindViews finds views through this fragment's own findViewById, which depends on rootView. Back
 * clears the presenter's questions and profile and returns to the indicator screen. The profile
 * field opens the add-patient screen, and the chronic-disease field pushes ChronicDiseaseFragment
 * onto the back stack. The add button sends the selected patient's id through the presenter.
 */
package app.patient.profile;

import die.utils.internal.ModuleFragmentViewBinder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.iot.IotDeviceActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class AddHealthProfileFragment extends BaseHealthProfileFragment
    implements views.ViewFinder, views.ViewBinder {

  public static final int DEFAULT_MODE = 0;
  public final ModuleFragmentViewBinder fragmentHelper = new ModuleFragmentViewBinder(7);
  /**
   * Set in onCreateView and nulled in onDestroyView; findViewById returns null whenever this is
   * null.
   */
  public View rootView;

  // === FRAGMENT LIFECYCLE MANAGEMENT ===

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The previous static helper is saved so it can be put back after super.onCreate, and this
    // fragment's helper stays current only during binding and the superclass call.
    ModuleFragmentViewBinder previousHelper = ModuleFragmentViewBinder.currentInstance;
    ModuleFragmentViewBinder.currentInstance = fragmentHelper;
    ModuleFragmentViewBinder.bindViewHelper(this);
    Bundle arguments = getArguments();
    // The argument is optional: with no bundle or no "hoSoCaNhan" key, existingHealthRecord stays
    // null and onResume falls back to the presenter's profile. A value of another type throws
    // ClassCastException.
    if (arguments != null && arguments.containsKey("hoSoCaNhan")) {
      existingHealthRecord = (HoSoCaNhan) arguments.getSerializable("hoSoCaNhan");
    }
    super.onCreate(savedInstanceState);
    // Restored only after super.onCreate, so the superclass still sees this fragment's helper.
    ModuleFragmentViewBinder.currentInstance = previousHelper;
  }

  public AddHealthProfileFragment() {
    new HashMap<>();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate layout
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The layout is inflated only when the superclass returns no view; attachToRoot is false, so
    // the container is used for layout parameters only.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_them_ho_so_iot, container,
          false);
    }

    rootView = view;

    return view;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // Clears the inputs with the view, so findViewById and later bindings start from null.
    this.edtHoSo = null;
    this.edtBenhManTinh = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding runs only once the view exists, since findViewById returns null while rootView is null.
    fragmentHelper.notifyListeners(this);
  }

  // === VIEW LOOKUP ===

  @SuppressWarnings("unchecked")
  @Override
  public final <T extends View> T findViewById(int viewId) {
    // Returns null both before onCreateView and after onDestroyView, which is why bindViews
    // null-checks every view it finds.
    if (rootView == null)
      return null;
    return (T) rootView.findViewById(viewId);
  }

  // === VIEW BINDING ===

  /**
   * Binds the views and their click listeners
   * 
   * @param finder source to locate views in
   */
  @Override
  public final void bindViews(views.ViewFinder finder) {
    // Get input fields
    edtHoSo = (MaterialEditText) finder.findViewById(R.id.edtHoSo);

    edtBenhManTinh = (MaterialEditText) finder
        .findViewById(R.id.edtBenhManTinh);

    // Get buttons
    View btnBack = finder.findViewById(R.id.btnBack);
    View btnThemMoi = finder.findViewById(R.id.btnThemHoSo);

    // Set click listeners
    if (btnBack != null) {
      btnBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The host is cast to IotDeviceActivity, so any other host activity throws
          // ClassCastException; consultationPresenter is not null-checked here.
          if (activity != null) {
            ArrayList doctorList = new ArrayList<>();
            HoSoCaNhan patient = new HoSoCaNhan();
            // Writes an empty list and a blank HoSoCaNhan into the presenter instead of nulls.
            // Both are non-null, so the next onResume sets the symptoms field to "" and shows the
            // blank profile's name.
            consultationPresenter.setPatientQuestions(doctorList);
            consultationPresenter.setPersonalProfile(patient);
            IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) activity;
            iotDeviceActivity.openIndicatorScreen(false);
          }
        }
      });
    }

    if (edtHoSo != null) {
      edtHoSo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (activity != null) {
            IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) activity;
            iotDeviceActivity.openAddPatientScreen();
          }
        }
      });
    }
    if (edtBenhManTinh != null) {
      edtBenhManTinh.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (activity != null) {
            IotDeviceActivity iotDeviceActivity = (IotDeviceActivity) activity;
            // Open the chronic disease list on the back stack
            Bundle bundle = new Bundle();
            // The chronic-disease screen gets an empty argument bundle.
            Fragment fragment = new ChronicDiseaseFragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = iotDeviceActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment, "BENH_MAN_TINH_FRAGMENT");
            // The transaction is named on the back stack, so the popBackStack calls in
            // ChronicDiseaseFragment return to this form.
            transaction.addToBackStack("BENH_MAN_TINH_FRAGMENT");
            transaction.commit();
          }
        }
      });
    }

    if (btnThemMoi != null) {
      btnThemMoi.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // selectedPatient is set only in onResume, from the presenter's profile or
          // existingHealthRecord; with neither, a tap does nothing.
          if (consultationPresenter != null && selectedPatient != null) {
            String message4 = getResources().getString(R.string.dang_tai_du_lieu);
            // The loader is anchored on edtHoSo, the same view that onRetry and onNetworkError
            // pass to setLoaderState2.
            showLoader2(edtHoSo, message4);
            HoSoParam params = new HoSoParam();
            // The request carries only the patient id.
            params.setIdBenhNhan(selectedPatient.getIdBenhNhan());
            consultationPresenter.guiHoSoTheoDoi(params);
          }
        }
      });
    }
    // Runs after every listener above is attached.
    setupViews();
  }

}
