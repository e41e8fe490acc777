/*
 * Receives the doctor list to display; DoctorListBase implements it.
 */
package app.mirovel;

import com.briveren.it3.ralvaza.data.model.catalog.BacSis;

import java.util.ArrayList;

public interface DoctorListView {
    void showDoctors(ArrayList<BacSis> list);
}
