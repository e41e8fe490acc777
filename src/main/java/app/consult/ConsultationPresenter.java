/*
 * Presenter contract for the consultation screens: it starts and disposes with the host, loads the
 * catalog, doctors and hospitals, and keeps separate search text for each list.
 */
package app.consult;

import app.base.Startable;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

public interface ConsultationPresenter extends Startable {
    void dispose();

    Catalog getCatalog();

    String getDoctorSearchText();

    String getHospitalSearchText();

    void loadCatalog();

    void loadDoctors(String str);

    void loadHospitals(String str);

    void onDoctorSearch(String str);

    void onHospitalSearch(String str);

    void refreshCatalog();

    void showCatalog(Catalog catalog);
}
