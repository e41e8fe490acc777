/*
 * Operations for the profile screen: reporting a save result as code, message and value, opening a
 * fragment, and adding, updating or deleting a relative's profile by id.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import app.base.Startable;

public interface PatientProfileView extends Startable {

    void onProfileSaveResult(int code, String message, String value);

    void openFragment(Fragment fragment);

    void addPatient(AddPatientParam param);

    void updatePatient(AddPatientParam param);

    void xoaHoSoNguoiThan(String id);

}
