/*
 * Receives the time slots loaded for the selected date, or a network error; TimeSlotFragment
 * implements both.
 */
package app.booking6;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.GioKham;

import java.util.ArrayList;

/**
 * @noinspection ALL
 */
public interface TimeSlotView {

    void showSlots(ArrayList<GioKham> gioKham);

    void showError(Constants.NetworkError error);
}
