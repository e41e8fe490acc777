/*
 * Operations the screen may call on its presenter, which FollowUpPresenter implements: loading and
 * creating follow-ups, xoaLichTaiKham, the insurance update and check, and the doctor schedule
 * lookup, plus the changed flag and booking parameter the presenter holds.
 */
package app.followup2;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;

public interface FollowUpView extends Startable {
    void loadFollowUps(String hisCode, String mobileCode);

    void createFollowUp(String selectedClinicCode, String phone, String type, String deviceCode);

    void xoaLichTaiKham(Integer id);

    void updateInsurance(CapNhatTTBaoHiemParam params);

    void checkBHYT(String bhytCodeInput);

    void markChanged();

    boolean isChanged();

    DatLichTaiKhamParam getBookingParam();

    void setBookingParam(DatLichTaiKhamParam bookingParam);

    void loadDoctorSchedule(Integer patientServiceId, String hisCode, String doctorCode);
}
