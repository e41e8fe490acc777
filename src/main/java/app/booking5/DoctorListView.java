/*
 * Callback contract for a doctor-list load: showDoctors receives the results, or showError reports
 * a network failure.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSis;

import java.util.ArrayList;

public interface DoctorListView {
    void showDoctors(ArrayList<BacSis> doctors);
    void showError(Constants.NetworkError error);
}
