/*
 * Callback contract receiving a list of KhaoSatBenhAn items or a text message.
 */
package pelsalor;

import com.briveren.it3.ralvaza.data.model.patient.KhaoSatBenhAn;

import java.util.ArrayList;

public interface ExamStatusView {
    void showExams(ArrayList<KhaoSatBenhAn> khaoSatBenhAnArrayList);

    void showMessage(String message);
}
