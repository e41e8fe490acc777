/*
 * Callbacks that a DiUng list screen receives while loading: progress, a network failure, or the
 * result.
 */
package app.allergy;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;

import java.util.ArrayList;

public interface AllergyListView {
    void showLoading(boolean show);

    void showError(Constants.NetworkError cause);

    void showAllergies(ArrayList<DiUng> listDiUng);
}
