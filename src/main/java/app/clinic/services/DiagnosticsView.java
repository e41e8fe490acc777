/*
 * Callbacks a diagnostics screen implements: lab result details, imaging result details and file
 * names arrive as lists, and a failed load arrives as a Constants.NetworkError.
 */
package app.clinic.services;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietXetNghiemResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChitietChuanDoanHinhAnhResponse;

import java.util.ArrayList;

public interface DiagnosticsView {
    public void showLabResults(ArrayList<ChiTietXetNghiemResponse> results);

    public void showImagingResults(ArrayList<ChitietChuanDoanHinhAnhResponse> results);

    public void showFileNames(ArrayList<String> fileNames);

    public void showError(Constants.NetworkError error);
}
