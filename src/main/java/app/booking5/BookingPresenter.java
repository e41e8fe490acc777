/*
 * Declares the presenter contract for the booking screen. On top of Startable it adds a dispose
 * call and a set of load methods that take hospital, clinic, doctor, date, province or district
 * ids. It also adds getters and setters for form state: hospital id, name and search text, place
 * text, attached image files, patient profiles, the personal profile, the registration, SMS and
 * add-patient parameters, and a changed-form flag. Every load method returns void, so its results
 * must reach the caller some other way than a return value.
 */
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

public interface BookingPresenter extends Startable {

    void dispose();

    void loadLatestRegistration(int module, String idBenhNhan);

    void loadDoctors(String idBenhVien, String idPhongKham, String maYeuCauKham);

    void setHospitalName(String hospitalName);

    void loadPatientProfiles();

    /**
     * Kept apart from isFormChanged: the contract has one flag for edited images and another for
     * the form as a whole.
     */
    boolean hasEditedImages();

    void setHospitalId(String hospitalId);

    void loadBookingTimeLimit(String idBenhVien);

    void setHospitalSearchText(String searchText);

    void loadDiseases(String code);

    void loadHospitalsByProvince(String idTinhThanh);

    void loadHospitals();

    void loadHospitalConfig(ListCsytParam listCsytParam);

    void setFormChanged(boolean changed);

    void loadProvinces();

    void uploadAttachedImages();

    void loadHospitalsByDistrict(String idTinhThanh, String idQuanHuyen);

    void loadDistricts(String provOrDistCode, String parentCode);

    void setPlaceText(String placeText);

    String getHospitalSearchText();

    String getPlaceText();

    String getHospitalId();

    String getHospitalName();

    ArrayList<File> getAttachedImages();

    /**
     * Takes the hospital id as an Integer, while loadTimeSlots and loadBookingTimeLimit take it as
     * a String.
     */
    void loadExamRequests(Integer idBenhVien, String idPhongKham, String idBacSy);

    void loadHisDepartments(Integer idBenhVien, String idPhongKham, String ngayKham);

    void setPersonalProfile(HoSoCaNhan hoSoCaNhan);

    HoSoCaNhan getPersonalProfile();

    void reloadHospitalsByProvince(String idTinhThanh);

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

    void loadTimeSlots(String idBenhVien, String ngayKham, String idPhongKham, String idBacSy);
}
