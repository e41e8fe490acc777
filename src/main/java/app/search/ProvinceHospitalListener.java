/*
 * Receives the province and hospital lists loaded for the search screen. SearchActivity passes
 * each list to every attached fragment that implements this interface.
 */
package app.search;

import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

public interface ProvinceHospitalListener {
    void onProvincesLoaded(ArrayList<Province> provinces);
    void onHospitalsLoaded(ArrayList<BenhVien> hospitals);
}
