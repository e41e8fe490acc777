/*
 * Callbacks for a booking-time screen: the examination time slots, the chosen booking time, and
 * two separate error channels, one general and one for a failed booking.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.util.ArrayList;

public interface BookingTimeView {
    void showTimeSlots(ArrayList<GioKham> timeSlots);

    void showBookingTime(ThoiGianDatLichParam param);

    void showError(Constants.NetworkError error);

    void showBookingError(Constants.NetworkError error);
}
