/*
 * Callback contract for fragments that receive Province lists, network errors and messages;
 * DanhMucActivity sends errors and messages to every implementer.
 */
package app.danhmuc;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

public interface ProvinceListener {
    public void onNetworkError(Constants.NetworkError networkError);
    public void showMessage(String message);
    public void onProvincesLoaded(ArrayList<Province> provinces);
}
