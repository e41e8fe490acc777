/*
 * Receives the outcome of a prescription detail load: the detail items, a list of document
 * strings, or one of two network error reports.
 */
package app.prescription2;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;

import java.util.ArrayList;

public interface PrescriptionDetailCallback {
    void showDetails(ArrayList<ChiTietDonThuocParam> items);
    void showDocuments(ArrayList<String> items);
    void showError(Constants.NetworkError error);
    void showLoadError(Constants.NetworkError networkError);
}
