/*
 * Drives the home screen's map against a simulated device position. at() publishes the position
 * twice, as the ralvaza.location system property and as a GPS fix on the shadowed LocationManager,
 * and each test calls it before mapFromHome() so the position is in place when the map screen
 * starts. mapFromHome() grants location permissions, logs in, drains the activities started at
 * start-up, opens the map and waits for it. The @After hook removes the property so no later test
 * inherits the position.
 */
package com.briveren.it3.ralvaza.ui.main.bando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import app.location.LocationMapFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home screen's map shows the places around the device's position, and a search finds places. */
public class MapJobsTest extends JobDriver {

    @After
    public void locationOff() {
        System.clearProperty("ralvaza.location");
    }

    /** The device stands at this position: Play services' fused provider (the setting) and the platform's GPS. */
    private static void at(double latitude, double longitude) {
        // Double concatenation is locale-independent, so 21.0278 and 105.8342 give
        // "21.0278,105.8342" with a dot decimal and a comma between the two values.
        System.setProperty("ralvaza.location", latitude + "," + longitude);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(latitude);
        gps.setLongitude(longitude);
        // Stamps the fix with the current time rather than leaving it at zero.
        gps.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(gps);
    }

    private static Activity mapFromHome() {
        // Permissions are granted before the main screen exists, so its start-up permission check
        // finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = loggedInMain();
        // Pulls every activity started so far off the queue, so next(main) after the click returns
        // the map and not an earlier start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's start-up permission request (Dexter)
        }
        click(main, R.id.layoutBanDo);
        Activity map = next(main);
        assertTrue(map instanceof BanDoActivty_);
        // The map's background work must finish before show() so its views hold their loaded
        // state.
        waitForBackground();
        show(map);
        return map;
    }

    @Test
    public void nearbyHospitalsShowAsMarkersAndInTheList() {
        at(21.0278, 105.8342);
        Activity map = mapFromHome();
        click(map, R.id.tvCSYT);

        LocationMapFragment places = (LocationMapFragment) shown((FragmentActivity) map, R.id.container);
        // Waits for four entries in places.map.d() before counting, then requires the list below
        // the map to hold the same four places.
        waitFor(() -> places.map.d().size() == 4);
        assertEquals(4, ((RecyclerView) map.findViewById(R.id.rvDiaDiem)).getAdapter().getItemCount());
        assertEquals(4, places.map.d().size());
        // A place whose coordinates are written with a decimal comma has no marker.
        com.briveren.it3.ralvaza.data.model.map.Location comma = new com.briveren.it3.ralvaza.data.model.map.Location();
        comma.setLat("21,0278");
        comma.setLong("105,8342");
        assertNull(places.findMarker(comma));
        // Opening the found list shows its heading with the count, four here, matching the
        // markers.
        click(map, R.id.tvDSTimThay);
        show(map);
        assertTrue(shows(map, "Danh sách tìm thấy (4)"));
        assertTrue(shows(map, "Bệnh viện Đa khoa Xanh Pôn"));
    }

    @Test
    public void aSearchShowsThePlacesWhoseNameHoldsIt() {
        at(21.0278, 105.8342);
        Activity map = mapFromHome();

        ((EditText) map.findViewById(R.id.edtSearch)).setText("nhà thuốc");
        RecyclerView found = map.findViewById(R.id.rvSearchDiaDiem);
        // The adapter is checked for null first because the search list may have none until the
        // search runs; the wait ends at the two places whose names hold "nhà thuốc".
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);

        assertEquals(2, found.getAdapter().getItemCount());
        assertTrue(shows(map, "Nhà thuốc Long Châu"));
    }
}
