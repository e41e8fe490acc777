/*
 * Contract for fragments that show provinces, districts and monitored hospitals; RegionConsumer
 * locates implementing fragments and delivers the hospital list to them.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.model.iot.BenhVienDangTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.DiaPhuong;

import java.util.ArrayList;

public interface RegionListListener {
    void showDistricts(final ArrayList<DiaPhuong> list);

    void showProvinces(final ArrayList<DiaPhuong> list);

    void showMonitoredHospitals(final ArrayList<BenhVienDangTheoDoi> hospitals);
}
