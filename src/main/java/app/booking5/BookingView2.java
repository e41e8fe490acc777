/*
 * Minimal callback pair for a screen that only shows a booking time or a network error.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

public interface BookingView2 {
    void showBookingTime(ThoiGianDatLichParam param);

    void showError(Constants.NetworkError error);
}
