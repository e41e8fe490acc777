/*
 * Builds rows from DeviceAdapter for three IotDevice entries inside a bare Activity under
 * Robolectric. Each row is checked for its measurement label, device name and connection label.
 */
package devicelist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The list of paired meters: what each one measures and whether it is connected now. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceListRowTest {

    @Test
    public void rowNamesTheMeasurementAndTheConnectionState() {
        // A plain Activity supplies the context and the string resources for both the devices and
        // the expected values.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<IotDevice> devices = new ArrayList<>();
        // The fourth argument is the connection flag. A1 passes true and must show da_ket_noi; A2
        // and A3 pass false.
        devices.add(new IotDevice("A1", "TAIDOC TD8255", activity.getString(R.string.huyet_ap), true, null, null));
        // The multi-meter counts as a glucose meter whatever type was stored for it.
        devices.add(new IotDevice("A2", "FC-M168", activity.getString(R.string.huyet_ap), false, null, null));
        // An unrecognised name with type "?" must leave the measurement label empty.
        devices.add(new IotDevice("A3", "Unknown", "?", false, null, null));
        DeviceAdapter adapter = new DeviceAdapter(activity, devices);

        String[][] expected = {
                {activity.getString(R.string.do_huyet_ap), "TAIDOC TD8255", activity.getString(R.string.da_ket_noi)},
                {activity.getString(R.string.do_duong_huyet), "FC-M168", activity.getString(R.string.khong_ket_noi)},
                {"", "Unknown", activity.getString(R.string.khong_ket_noi)},
        };
        for (int i = 0; i < expected.length; i++) {
            // Each row is built with no recycled view and a throwaway FrameLayout as parent. Its
            // three TextViews are compared with the table in order: measurement, name, state.
            View row = adapter.getView(i, null, new FrameLayout(activity));
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tvTenChiSo)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tvTenDevice)).getText().toString());
            assertEquals(expected[i][2], ((TextView) row.findViewById(R.id.tvTrangThai)).getText().toString());
        }
    }
}
