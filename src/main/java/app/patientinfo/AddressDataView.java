/*
 * Callbacks a screen implements to receive the catalog, province and district lists for its
 * address fields; showWards takes District items.
 */
package app.patientinfo;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

public interface AddressDataView {
    void showCatalogs(ArrayList<Catalog> catalogs);

    void showProvinces(ArrayList<Province> provinces);

    void showWards(ArrayList<District> wards);

}
