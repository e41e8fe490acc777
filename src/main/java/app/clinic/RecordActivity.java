/*
 * Host activity for one medical record. It keeps the record code, patient, relationship and edit
 * flag, and shows AddMedicalRecordFragment in R.id.container with those values as arguments. A
 * RecordPresenter is created in initData and can later be replaced through onResult. The broadcast
 * methods fan messages, errors, refreshes and edit mode out to every attached fragment that
 * implements RecordCallback. Back presses go to the first visible BackPressedListener fragment.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

@SuppressLint("NonConstantResourceId")
public class RecordActivity extends BaseActivity implements RecordPresenterHost {

    /**
     * Static, so shared across all instances. It is true between onStart and onStop of whichever
     * instance ran last.
     */
    public static boolean isStarted;
    public String recordCode;
    public String patientName;
    public Long patientId;
    public String relationship;
    public boolean editDisabled = false;
    public RecordPresenter presenter;

    @Override
    public final void initData() {
        presenter = new PatientRecordPresenter(this);
        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // a second copy is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("maBA", recordCode);
            // The same key is read by LabResultFragment to set its read-only mode.
            bundle.putBoolean("disableEdit", editDisabled);
            bundle.putString("benhNhan", patientName);
            bundle.putString("quanHe", relationship);
            bundle.putSerializable("idBenhNhan", patientId);
            AddMedicalRecordFragment fragment = new AddMedicalRecordFragment();
            fragment.setArguments(bundle);
            FragmentNavigator.showFragment(getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    public final void broadcastText(String message) {
        // Each attached fragment implementing RecordCallback gets the call, in fragment-manager
        // order. If none implement it, nothing happens.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordCallback)
                ((RecordCallback) fragment).showMessage(message);
        }
    }

    @Override
    public final void initViews() {

    }

    public final void broadcastNetworkError(Constants.NetworkError networkError) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordCallback)
                ((RecordCallback) fragment).showNetworkError(networkError);
        }
    }

    public final void broadcastRefresh() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordCallback)
                ((RecordCallback) fragment).refresh();
        }
    }

    @Override
    public final void onResult(RecordPresenter recordPresenter) {
        // Replaces the presenter built in initData with the one delivered through the
        // ResultCallback.
        presenter = recordPresenter;
    }

    public final void broadcastEditable(boolean editable) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordCallback)
                ((RecordCallback) fragment).setEditable(editable);
        }
    }

    @Override
    public final void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Hidden fragments are skipped. At most one listener is called, because the loop stops
            // at the first match.
            if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                ((BackPressedListener) fragment).onBackPressed();
                break;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isStarted = false;
    }
}
