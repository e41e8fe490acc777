/*
 * Callbacks for loading time slots: the list of exam times, a network error type, or the
 * booking-time parameter object.
 */
package app.booking3;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.util.ArrayList;

public interface TimeSlotView {
	
	void onTimeSlotsError(Constants.NetworkError type);
	
	void onTimeSlotsLoaded(ArrayList<GioKham> timeList);
	
	void onBookingParam(ThoiGianDatLichParam bookingParam);
}
