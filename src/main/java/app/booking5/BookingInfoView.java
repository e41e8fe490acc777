/*
 * Callbacks through which a booking-information screen is handed data to display: patient
 * profiles, attachments, hospitals and SMS options as lists, plus the chosen booking time, the
 * booking result, an empty state and network errors.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.util.ArrayList;

public interface BookingInfoView {
    void showProfiles(ArrayList<HoSoCaNhan> profiles);

    void showEmptyState();

    void showBookingTime(ThoiGianDatLichParam param);

    void showBookingResult(DatLichKhamResponse response);

    void showError(Constants.NetworkError error);

    void showAttachments(ArrayList<AnhDinhKem> attachments);

    void showHospitals(ArrayList<BenhVien> hospitals);

    void showSmsOptions(ArrayList<EnableSmsParam> options);
}
