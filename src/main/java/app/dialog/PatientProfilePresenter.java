/*
 * Callbacks a profile list screen implements to show loading, refresh and error states, messages,
 * and the loaded profiles or their absence, plus an isActive check.
 */
package app.dialog;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

import app.base.ResultCallback;

public interface PatientProfilePresenter extends ResultCallback<PatientProfileView> {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showNetworkError(Constants.NetworkError networkError);

    void showNetworkErrorDialog(Constants.NetworkError networkError);

    void showMessage(String message);

    boolean isActive();

    void setRefreshing(boolean refreshing);

    void showProfiles(ArrayList<HoSoCaNhan> profiles);

    void showNoProfiles();
}
