/*
 * Lists what the registration screens need from their presenter: getters and setters for the
 * profile, hospital, catalog, province, attachments, SMS flag, type and insurance data, plus
 * actions that load, check and submit a registration. It extends Startable, and
 * RegisterExamActivity calls start on each onResume. OfflineBookingPresenter implements it in this
 * flow.
 */
package app.booking3;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.io.File;
import java.util.ArrayList;

public interface RegisterExamPresenter extends Startable {
    void updateInsuranceInfo(CapNhatTTBaoHiemParam param);

    ListTaiKhoanParam getAccountParam();

    void setProvinceName(String provinceName);

    void setSelectionByType(int type, String value);

    void setSubmitEnabled(Boolean submit);

    void showLoadingDialog();

    void showNameError(String cpoId);

    void refreshRegistration();

    DangKyKhamOfflineParam getOfflineParam();

    boolean isAttachmentRequired();

    void showHospitalList(ListCsytParam param);

    ArrayList<File> getAttachments();

    void setProfileChecked(boolean data);

    void setHospitalCode(String hospitalId);

    boolean isAttachmentUploading();

    boolean isHistoryMode();

    void loadDoctorSchedule(Integer list, String idValue, String nameValue);

    BenhVien getSelectedHospital();

    void setSelectedHospital(BenhVien hospital);

    CapNhatTTBaoHiemParam getInsuranceParam();

    HoSoCaNhan getProfile();

    void setProfile(HoSoCaNhan profile);

    String getProvinceId();

    void updatePatientType(Integer list, String idValue, String nameValue);

    /**
     * RegisterExamActivity.initData calls this after the first screen's transaction is committed
     * and its loader is shown.
     */
    void loadInitialData();

    void addAttachment(File file);

    void checkBHYT(String maSoThe);

    boolean isProfileComplete();

    void submitRegistration();

    /**
     * Called from the activity's onDestroy, only when a presenter is set, and before
     * super.onDestroy.
     */
    void dispose();

    void setAddress(String departmentId);

    void setBirthDate(String birthdate);

    void setSmsEnabled(boolean smsEnabled);

    int getType();

    void saveProfile(String name, String providerId, String nDate, String address);

    void setCityCode(String cityCode);

    String getFullName();

    void clearAttachments();

    void setCatalog(Catalog catalog);

    String getRegistrationTime();

    Boolean getSmsEnabled();

    void selectTimeSlot(String departmentId, String hospitalId);

    void submitOfflineRegistration(DangKyKhamOfflineParam param);

    void setType(int type);

    Catalog getCatalog();

    void selectCategory(Integer list, String idValue, String nameValue);

    void removeAttachment(File file);

    void setPhone(String phone);
}
