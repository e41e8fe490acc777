/*
 * Receives a list of BenhAnRespone items for a screen to show.
 */
package app.patient;

import com.briveren.it3.ralvaza.data.model.patient.BenhAnRespone;

import java.util.ArrayList;

public interface BenhAnListView {
    void showBenhAnList(ArrayList<BenhAnRespone> list);
}
