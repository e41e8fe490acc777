/*
 * Receives the results of a prescription list load: the list itself, detail items for opening the
 * detail screen, or one of two network error reports.
 */
package app.prescription2;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;

import java.util.ArrayList;

public interface PrescriptionListCallback {
    void openDetailScreen(ArrayList<ChiTietDonThuocParam> items);
    void showListError(Constants.NetworkError networkError);
    void showNetworkError(Constants.NetworkError error);
    void showPrescriptions(ArrayList<ListDonThuocParam> items);
}
