/*
 * View callback that receives the loaded list of ThongTinDichVuKyThuat tests.
 */
package app.clinic.services;

import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.ArrayList;

public interface TestListView {
    public void showTestList(ArrayList<ThongTinDichVuKyThuat> tests);
}
