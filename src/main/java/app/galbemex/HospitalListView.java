/*
 * Presenter contract: fetch hospitals by coordinates and keyword, or clear pending work.
 */
package app.galbemex;

import app.base.Startable;

public interface HospitalListView extends Startable {

    void fetchHospitals(Double latitude, Double longitude, String keyword);

    void clearResults();
}
