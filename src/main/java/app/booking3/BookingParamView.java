/*
 * A single callback that hands a booking-time parameter object to a view.
 */
package app.booking3;

import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

public interface BookingParamView {
	
	void onBookingParam(ThoiGianDatLichParam bookingParam);
}
