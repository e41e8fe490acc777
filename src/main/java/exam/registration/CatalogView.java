/*
 * Callbacks through which the exam registration presenter returns catalog lists (clinics, exam
 * types, doctors, time slots) and network errors to a screen. Because it extends ResultCallback,
 * the presenter can hand itself to the screen through onResult.
 */
package exam.registration;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiKhamBenh;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;

import java.util.ArrayList;

import app.base.ResultCallback;

public interface CatalogView extends ResultCallback<ExamRegistrationView> {
    void showClinics(ArrayList<PhongKham> clinics);
    void showExamTypes(ArrayList<LoaiKhamBenh> examTypes);
    void showDoctors(ArrayList<BacSi> doctors);
    void showTimeSlots(ArrayList<GioKham> gioKhams);
    void showError(Constants.NetworkError networkError);
    boolean isFormValid();

    /**
     * The same check under the name the presenter's callbacks use.
     */
    default boolean isActive() {
        return isFormValid();
    }
    void showList(ArrayList arrayList);
}
