package app.iot;

import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.iot.DangKyBenhVienParam;
import com.briveren.it3.ralvaza.data.model.iot.DongYBenhVienParam;
import com.briveren.it3.ralvaza.data.model.iot.HisData;
import com.briveren.it3.ralvaza.data.model.iot.HoSoParam;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;
import com.briveren.it3.ralvaza.data.model.iot.TuChoiBenhVienParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.List;

import app.base.Startable;

/**
 * Screen contract extending Startable. Methods that take raw ArrayList parameters get unchecked
 * elements, so implementations have to cast each item.
 */
public interface ConsultationView extends Startable {
    List<PatientQuestion> getPatientQuestions();

    /**
     * Elements are not type-checked and must be cast by the implementation.
     */
    void showDoctorList(ArrayList doctorList);

    void showDetail(String text);

    void sendIndexes(SendIndexParam parameters, String text, boolean isProfile);

    void reloadData();

    void showAlert(String title, String description);

    IotDevice getSelectedDevice();

    HoSoCaNhan getPersonalProfile();

    void showNotice(String message);

    void setHisData(HisData data);

    String getHospitalCode();

    void showTrackingRecord(HoSoTheoDoi data);

    void hideLoading();

    void dongYBenhVienDeNghi(DongYBenhVienParam paramter);

    void showMessage(String message);

    void showErrorMessage(String message);

    void showPersonalProfile(HoSoCaNhan patient);

    void guiDangKyBenhVien(DangKyBenhVienParam parameter);

    void guiHoSoTheoDoi(HoSoParam parameter3);

    void huyDangKyBenhVien(TuChoiBenhVienParam parameter2);

    void clearForm();

    void showEmptyMessage(String message);

    String getPatientId();

    void openFlow(String flowName);

    /**
     * Elements are not type-checked either; callers and implementations must agree on the item
     * type.
     */
    void showIndexList(ArrayList indexList);

    HisData getHisData();

    void setSelectedDevice(IotDevice data);

    String getPatientName();

    void showEmptyState();

    String getFlowType();

    void showInfo(String title, String message);

    void showTitle(String titleType);

    String getFlowName();

    void showWarning(String message);

    void tuChoiBenhVienDeNghi(TuChoiBenhVienParam parameter);

    String getPatientCode();

    void showStatus(String message);

    void showConfirmation(String title, String message);

    HoSoTheoDoi getTrackingRecord();

    String getSearchText();
}
