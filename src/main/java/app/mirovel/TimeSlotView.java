/*
 * Receives the time slots for a day, or a network error when loading them fails.
 */
package app.mirovel;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;

import java.util.ArrayList;

public interface TimeSlotView {
    void showError(Constants.NetworkError error);

    void showTimeSlots(ArrayList<GioKham> list);
}
