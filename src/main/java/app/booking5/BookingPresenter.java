package app.booking5;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.io.File;
import java.util.ArrayList;

import app.base.Startable;

/**
 * Presenter contract for the booking screens. ChooseTimeFragment takes its instance from
 * BookingActivity.presenter, so the host must set it before onViewReady.
 */
public interface BookingPresenter extends Startable {

    void dispose();

    void showStatus(int module, String phase);

    void showAlert(String idBenhVien, String idPhongKham, String ngayKham);

    void setHospitalName(String hospitalName);

    void loadPatientProfiles();

    boolean hasEditedImages();

    void setHospitalId(String hospitalId);

    /**
     * ChooseTimeFragment calls this from onViewReady with registrationParam.getIdBenhVien(), right
     * after showing the loader.
     */
    void loadDoctorsByHospital(String str);

    void setFlowType(String flowType);

    void loadCities(String str);

    void loadPatientDetail(String str);

    void loadHospitals();

    void showHospitals(ListCsytParam listCsytParam);

    void setFormChanged(boolean changed);

    void loadProvinces();

    void savePatientProfile();

    void checkPhone(String str, String str2);

    void verifyOtp(String str, String str2);

    void setPlaceText(String placeText);

    String getFlowType();

    String getPlaceText();

    String getHospitalId();

    String getHospitalName();

    ArrayList<File> getAttachedImages();

    void saveNewProfile(Integer idBenhVien, String idPhongKham, String idBacSy);

    void updateProfile(Integer idBenhVien, String idPhongKham, String ngayKham);

    void setPersonalProfile(HoSoCaNhan hoSoCaNhan);

    HoSoCaNhan getPersonalProfile();

    void setPatientCode(String str);

    void setPatientProfiles(ArrayList<HoSoCaNhan> profiles);

    ArrayList<HoSoCaNhan> getPatientProfiles();

    ListTaiKhoanParam getAccountList();

    void setSmsParam(EnableSmsParam enableSmsParam);

    void setRegistrationParam(DangKyKhamBenhParam dangKyKhamBenhParam);

    boolean isFormChanged();

    void removeAttachedImage(File file);

    void addAttachedImage(File file);

    AddPatientParam getAddPatientParam();

    DangKyKhamBenhParam getRegistrationParam();

    EnableSmsParam getSmsParam();

    void bookSchedule(String phoneNumber, String token, String fullName, String icNumber);
}
