/*
 * Opens the emergency-hospital screen from the home grid and checks what it lists for a given
 * device position, or for none. The position comes from the system property ralvaza.location, set
 * before the screen opens and cleared after each test. emergencyFromHome grants location
 * permissions, drains the main screen's started activities, taps the tile, lets background work
 * finish and returns the screen.
 */
package com.briveren.it3.ralvaza.ui.main.goicapcuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home grid's emergency function lists the emergency hospitals nearest the device's position. */
public class EmergencyJobsTest extends JobDriver {

    @After
    public void locationOff() {
        // A property left set would give the next test a position, and the location-off test would
        // then see hospitals.
        System.clearProperty("ralvaza.location");
    }

    private static Activity emergencyFromHome() {
        // Granted before the main screen starts, so its permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = loggedInMain();
        // Drains every queued started activity, so next(main) then returns the screen that the
        // tile opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's start-up permission request (Dexter)
        }
        View name = findText(main.getWindow().getDecorView(), main.getString(R.string.goi_cap_cuu_home));
        // Climbs from the tile's label until an ancestor holds llChucNang, the view that takes the
        // tap.
        while (name.findViewById(R.id.llChucNang) == null) {
            name = (View) name.getParent();
        }
        name.findViewById(R.id.llChucNang).performClick();
        Activity emergency = next(main);
        assertTrue(emergency instanceof GoiCapCuuActivity_);
        waitForBackground();
        show(emergency);
        return emergency;
    }

    @Test
    public void nearestEmergencyHospitalsAreListedAndTheCallButtonDialsTheNumber() {
        // Set before the screen opens, since emergencyFromHome loads the list as it starts.
        System.setProperty("ralvaza.location", "21.0278,105.8342");
        Activity emergency = emergencyFromHome();

        assertTrue(shows(emergency, "Gần bạn nhất"));
        assertTrue(shows(emergency, "Bệnh viện Đa khoa Xanh Pôn"));
        assertTrue(shows(emergency, "Bệnh viện Việt Đức"));
        ListView list = emergency.findViewById(R.id.lvBv);
        // Exactly three hospitals are listed for this position.
        assertEquals(3, list.getAdapter().getCount());

        clickText(emergency, "Bệnh viện Đa khoa Xanh Pôn");
        // Tapping a row starts an ACTION_VIEW intent with a tel: address holding that hospital's
        // number.
        Intent dial = shadowOf(emergency).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:02438233075", dial.getDataString());
    }

    @Test
    public void aSearchNarrowsTheNearestHospitalsToTheName() {
        System.setProperty("ralvaza.location", "21.0278,105.8342");
        Activity emergency = emergencyFromHome();
        assertTrue(shows(emergency, "Bệnh viện Việt Đức"));

        ((EditText) emergency.findViewById(R.id.edtSearch)).setText("bạch mai");
        // The filter applies asynchronously, so the test waits until the adapter is down to one
        // row.
        waitFor(() -> ((ListView) emergency.findViewById(R.id.lvBv)).getAdapter().getCount() == 1);

        assertTrue(shows(emergency, "Bệnh viện Bạch Mai"));
        assertNull(findText(emergency.getWindow().getDecorView(), "Bệnh viện Việt Đức"));
    }

    @Test
    public void withLocationOffTheLocationSettingsPromptShows() {
        // No position is set, so the screen must ask for the location settings and list no
        // hospital.
        Activity emergency = emergencyFromHome();

        Intent prompt = shadowOf(emergency).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, prompt.getAction());
        assertNull(findText(emergency.getWindow().getDecorView(), "Bệnh viện"));
    }
}
