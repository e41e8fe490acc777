/*
 * Receiver for a catalog load: either a vaccine list on success or a network error on failure.
 */
package app.vaccine;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.CatalogVaccine;

import java.util.ArrayList;

public interface CatalogCallback {
    void onCatalogLoaded(ArrayList<CatalogVaccine> response);
    void onCatalogError(Constants.NetworkError networkError);
}
