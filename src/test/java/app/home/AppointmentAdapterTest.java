/*
 * Builds the home dashboard's appointment adapter over two appointments and binds each to a fresh
 * view holder. The dd/MM/yyyy HH:mm:ss time is expected to split into a dd/MM day and a 12-hour
 * time with the theme's AM or PM string. The offline flag picks which of two layouts is visible. A
 * null list is also checked to count as empty.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The home dashboard's upcoming appointments show day, time of day and where the visit happens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppointmentAdapterTest {
    /**
     * Gives every appointment the same name and hospital; only the time and the offline flag
     * differ between rows.
     */
    private static LichHenKham appointment(String when, int offline) {
        LichHenKham a = new LichHenKham("1");
        a.setTHOIGIAN_HEN(when);
        a.setKHAM_OFFLINE(offline);
        a.setHO_TEN("Nguyễn Văn An");
        a.setTEN_BENHVIEN("Bệnh viện Bạch Mai");
        return a;
    }

    @Test
    public void eachAppointmentShowsItsDayTimeOfDayAndOnlineOrClinicVisit() {
        // The theme wrapper lets the row inflate with the app's style attributes and read its
        // AM/PM strings.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AppointmentAdapter adapter = new AppointmentAdapter(context, new ArrayList<>(Arrays.asList(
                appointment("05/03/2024 08:30:00", 0), appointment("06/03/2024 14:15:00", 1))));
        FrameLayout parent = new FrameLayout(context);

        AppointmentAdapter.AppointmentViewHolder online = (AppointmentAdapter.AppointmentViewHolder) adapter.onCreateViewHolder(parent, 0);
        // Offline flag 0 shows the online layout and hides the offline one.
        adapter.onBindViewHolder(online, 0);
        assertEquals("05/03", online.dateView.getText().toString());
        assertEquals("08:30 " + context.getString(R.string.time_am), online.timeView.getText().toString());
        assertEquals("Bệnh viện Bạch Mai", online.hospitalView.getText().toString());
        assertEquals(View.VISIBLE, online.onlineLayout.getVisibility());
        assertEquals(View.GONE, online.offlineLayout.getVisibility());

        AppointmentAdapter.AppointmentViewHolder clinic = (AppointmentAdapter.AppointmentViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(clinic, 1);
        // 14:15 becomes 02:15 with the PM label, so hours past noon lose 12 and keep two digits.
        assertEquals("02:15 " + context.getString(R.string.time_pm), clinic.timeView.getText().toString());
        assertEquals(View.GONE, clinic.onlineLayout.getVisibility());
        assertEquals(View.VISIBLE, clinic.offlineLayout.getVisibility());

        // A null list gives zero items instead of failing.
        assertEquals(0, new AppointmentAdapter(context, null).getItemCount());
    }
}
