/*
 * Callbacks the search presenter uses to reach SearchActivity: errors, province and hospital
 * lists, and isActive, which the activity answers from its started flag.
 */
package app.search;

import app.base.ResultCallback;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

public interface SearchView extends ResultCallback<SearchPresenter> {
    void showError(Constants.NetworkError networkError);

    void showProvinces(ArrayList<Province> provinces);
    void showHospitals(ArrayList<BenhVien> hospitals);

    boolean isActive();
}
