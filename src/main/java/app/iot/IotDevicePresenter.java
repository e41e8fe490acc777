/*
 * Declares the presenter that the IoT screens call. The load methods start fetching lists, while
 * getter and setter pairs keep values between calls. IotHospitalFragment, for example, calls
 * loadHospitalRequests once its view is ready and dongYBenhVienDeNghi from its accept dialog.
 */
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
 * Presenter contract for the IoT screens, extending Startable. Methods that take raw ArrayList parameters get unchecked
 * elements, so implementations have to cast each item.
 */
public interface IotDevicePresenter extends Startable {
    /**
     * The getter returns a typed List while setPatientQuestions takes a raw ArrayList, so whatever
     * is stored must hold PatientQuestion items for this getter's callers.
     */
    List<PatientQuestion> getPatientQuestions();

    /**
     * Elements are not type-checked and must be cast by the implementation.
     */
    void setPatientQuestions(ArrayList doctorList);

    void setMaHuyen(String maHuyen);

    void sendIndexes(SendIndexParam parameters, String text, boolean isProfile);

    void reloadData();

    /**
     * loadDistricts and loadHospitals take their codes as arguments instead of reading the values
     * stored through setMaTinh and setMaHuyen.
     */
    void loadDistricts(String idTinh, String maTinh);

    IotDevice getSelectedDevice();

    HoSoCaNhan getPersonalProfile();

    void loadLatestMeasurements(String idBenhNhan);

    void setHisData(HisData data);

    String getMaBenhVien();

    void setTrackingRecord(HoSoTheoDoi data);

    void loadProvinces();

    /**
     * IotHospitalFragment calls this from its accept dialog, after showing its loader, with a
     * DongYBenhVienParam that holds the selected request's id.
     */
    void dongYBenhVienDeNghi(DongYBenhVienParam paramter);

    void setTenTinh(String tenTinh);

    void setIdTinh(String idTinh);

    void setPersonalProfile(HoSoCaNhan patient);

    void guiDangKyBenhVien(DangKyBenhVienParam parameter);

    void guiHoSoTheoDoi(HoSoParam parameter3);

    void huyDangKyBenhVien(TuChoiBenhVienParam parameter2);

    /**
     * IotHospitalFragment calls this each time its view is ready, with the loader already shown.
     */
    void loadHospitalRequests();

    void setTenBenhVien(String tenBenhVien);

    String getIdTinh();

    void setMaBenhVien(String maBenhVien);

    /**
     * Elements are not type-checked either; callers and implementations must agree on the item
     * type.
     */
    void setTrackingRecords(ArrayList indexList);

    HisData getHisData();

    void setSelectedDevice(IotDevice data);

    String getTenBenhVien();

    void loadHospitalRegistrations();

    String getMaTinh();

    void loadHospitals(String maTinh, String maHuyen);

    void loadPatientQuestions(String type);

    String getMaHuyen();

    void setTenHuyen(String tenHuyen);

    void tuChoiBenhVienDeNghi(TuChoiBenhVienParam parameter);

    String getTenTinh();

    void setMaTinh(String maTinh);

    void loadMeasurements(String idBenhNhan, String indexType);

    HoSoTheoDoi getTrackingRecord();

    String getTenHuyen();
}
