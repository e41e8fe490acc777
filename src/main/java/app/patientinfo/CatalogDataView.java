/*
 * Callbacks through which loaded lookup lists reach the screen, one method per form field, each
 * taking the whole list at once. Document types and nationalities arrive as their own item types,
 * and the other lists use Catalog or Province.
 */
package app.patientinfo;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.LoaiGiayTo;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.QuocTich;

import java.util.ArrayList;

public interface CatalogDataView {
    void showRelations(ArrayList<Catalog> relations);

    void showDocumentTypes(ArrayList<LoaiGiayTo> doctypes);

    void showNationalities(ArrayList<QuocTich> nationalities);

    void showEthnicities(ArrayList<Catalog> ethnicities);

    void showOccupations(ArrayList<Catalog> occupations);

    void showBirthProvinces(ArrayList<Province> birthProvinces);
}
