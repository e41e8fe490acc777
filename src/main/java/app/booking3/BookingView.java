/*
 * Callbacks a booking screen receives from its presenter. There is a loading toggle and a network
 * error, then one callback per result: profiles, the booking-time parameter, attachments, SMS
 * options and the booking response, plus a signal that booking is done.
 */
package app.booking3;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.util.ArrayList;

public interface BookingView {
	
	void showLoading(boolean isLoading);
	
	void onNetworkError(Constants.NetworkError type);
	
	void onProfilesLoaded(ArrayList<HoSoCaNhan> profileList);
	
	void onBookingParam(ThoiGianDatLichParam bookingParam);
	
	void onAttachmentsLoaded(ArrayList<AnhDinhKem> attachmentList);
	
	void onSmsParamsLoaded(ArrayList<EnableSmsParam> smsParamList);
	
	void onBookingResponse(DatLichKhamResponse bookingResponse);
	
	void onBookingDone();
}
