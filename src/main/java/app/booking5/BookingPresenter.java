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

    void showStatus(int i, String str);

    void showAlert(String str, String str2, String str3);

    void loadSchedule(String str);

    void cancel();

    boolean hasSchedule();

    void loadSpeciality(String str);

    /**
     * ChooseTimeFragment calls this from onViewReady with registrationParam.getIdBenhVien(), right
     * after showing the loader.
     */
    void loadDoctorsByHospital(String str);

    void loadDoctorDetail(String str);

    void loadCities(String str);

    void loadPatientDetail(String str);

    void loadHospitals();

    void showHospitals(ListCsytParam listCsytParam);

    void setCalendarEnabled(boolean z);

    void refreshList();

    void savePatientProfile();

    void checkPhone(String str, String str2);

    void verifyOtp(String str, String str2);

    void selectDoctor(String str);

    String getFlowType();

    String getSearchText();

    String getEnableBlock();

    String getBookingInterval();

    ArrayList<File> getAttachedImages();

    void saveNewProfile(Integer num, String str, String str2);

    void updateProfile(Integer num, String str, String str2);

    void setPersonalProfile(HoSoCaNhan hoSoCaNhan);

    HoSoCaNhan getPersonalProfile();

    void setPatientCode(String str);

    void setPatientProfiles(ArrayList<HoSoCaNhan> arrayList);

    ArrayList<HoSoCaNhan> getPatientProfiles();

    ListTaiKhoanParam getAccountList();

    void enableSms(EnableSmsParam enableSmsParam);

    void submitRegistration(DangKyKhamBenhParam dangKyKhamBenhParam);

    boolean isSmsEnabled();

    void uploadImage(File file);

    void setAttachedImage(File file);

    AddPatientParam getAddPatientParam();

    DangKyKhamBenhParam getRegistrationParam();

    EnableSmsParam getSmsParam();

    void bookSchedule(String str, String str2, String str3, String str4);
}
