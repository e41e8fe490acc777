/*
 * Callbacks a booking fragment implements to receive results; ResponseConsumer calls
 * onPaymentCompleted and showSlotParam on every fragment of the activity that implements it.
 */
package app.mirovel;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.util.ArrayList;

public interface BookingCallbacks {
    void showError(Constants.NetworkError error);

    void onPaymentCompleted();

    void showHospitals(ArrayList<BenhVien> list);

    void showProvinces(ArrayList<Province> list);

    void showSlotParam(ThoiGianDatLichParam thoiGianDatLichParam);
}
