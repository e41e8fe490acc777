/*
 * Builds two Doctor objects with Gson from JSON, renders them through DoctorAdapter inside a
 * Robolectric activity, and checks the text of the name, queue and hours views. The second row
 * reuses the first row's view, so the same test also covers a recycled row.
 */
package doctor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Doctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.util.errors.ServiceFactory;

/** Choosing a doctor for a remote consultation: degree and name, queue length and consulting hours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoctorRowTest {

    /**
     * Reads a row's view text by id. A view that is missing or is not a TextView throws, which
     * fails the test rather than returning an empty string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void doctorShowsDegreeDotNameAndHoursRange() {
        ArrayList<Doctor> doctors = new ArrayList<>();
        // Full ISO date-times for tuGio and denGio. The row is expected to show only the clock
        // times, and 07:30 appears as "7:30", without its leading zero.
        doctors.add(ServiceFactory.gson().fromJson("{\"hocVi\":\"ThS\",\"hoTen\":\"Trần Bình\",\"soLuotCho\":\"3\","
                + "\"tuGio\":\"2024-03-05T07:30:00\",\"denGio\":\"2024-03-05T11:00:00\"}", Doctor.class));
        // Only a bare "07:30" for tuGio, with no denGio and no soLuotCho. The queue view is not
        // asserted for this doctor.
        doctors.add(ServiceFactory.gson().fromJson("{\"hocVi\":\"BS\",\"hoTen\":\"Lê Chi\",\"tuGio\":\"07:30\"}", Doctor.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorAdapter adapter = new DoctorAdapter(activity, doctors);

        // A null convertView makes the adapter build a new row. The FrameLayout only serves as the
        // parent for that inflation.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("ThS. Trần Bình", text(row, R.id.tvHoTen));
        assertEquals("3", text(row, R.id.tvSoLuotCho));
        // The hours text joins the start and end clock times with " - ".
        assertEquals("7:30 - 11:00", text(row, R.id.tvGioKham));
        // A recycled row with hours that do not parse shows none rather than the previous doctor's.
        row = adapter.getView(1, row, new FrameLayout(activity));
        assertEquals("BS. Lê Chi", text(row, R.id.tvHoTen));
        // An empty string here shows the earlier "7:30 - 11:00" was cleared, not merely left in
        // place.
        assertEquals("", text(row, R.id.tvGioKham));
    }
}
