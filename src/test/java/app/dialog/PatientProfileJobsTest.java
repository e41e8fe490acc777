package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * J21: the profile tab of the main screen, reached from the launcher after a log-in: the
 * account's own profile and its relatives, a profile's detail, and deleting a relative.
 */
public class PatientProfileJobsTest extends JobDriver {

    /** What the user answers to the permission prompts: the host grants them. */
    @Before
    public void grantPermissions() {
        grantAsTheUserDoes();
    }

    /** The camera, microphone, storage and location permissions, and drawing over other apps. */
    public static void grantAsTheUserDoes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * The host shows the permission screen that Dexter started from `from`, as the system does;
     * with the permissions granted, Dexter reports them and closes it.
     */
    public static void answerPermissions(Activity from) {
        waitForBackground();
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && (intent.getComponent() == null
                || intent.getComponent().getClassName().equals(DexterActivity.class.getName()))) {
            if (intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            } else {
                Activity dexter = start(shadowOf(from).getNextStartedActivity());
                ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
                if (asked != null) {
                    shadowOf(dexter).grantPermissions(asked.requestedPermissions);
                    int[] results = new int[asked.requestedPermissions.length];
                    dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                }
                waitForBackground();
            }
            intent = shadowOf(from).peekNextStartedActivity();
        }
    }

    /** The main screen of the test account with its profile tab chosen. */
    public static Activity profileTab() {
        Activity main = loggedInMain();
        answerPermissions(main);
        click(main, R.id.navigation_hoso);
        show(main);
        return main;
    }

    /** The row of the relatives' list whose name holds `name`. */
    static View relativeRow(Activity main, String name) {
        ListView list = main.findViewById(R.id.lvNguoiThan);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tvTen = list.getChildAt(i).findViewById(R.id.tvTen);
            if (tvTen.getText().toString().contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no relative " + name);
    }

    @Test
    public void profileTabListsTheOwnProfileAndTwoRelatives() {
        Activity main = profileTab();
        TextView own = ((ListView) main.findViewById(R.id.lvCaNhan)).getChildAt(0).findViewById(R.id.tvTen);
        assertEquals("Nguyễn Văn An", own.getText().toString());
        assertTrue(shows(main, "Trần Thị Bình (Mẹ)"));
        assertTrue(shows(main, "Nguyễn Minh Châu (Con)"));
        assertTrue(shows(main, "Ngày sinh: 03/08/1958"));
    }

    @Test
    public void aRelativesRowOpensItsDetail() {
        Activity main = profileTab();
        relativeRow(main, "Trần Thị Bình").findViewById(R.id.llHoSo).performClick();
        waitForBackground();
        show(main);
        assertTrue(shown((FragmentActivity) main, R.id.drawer_layout) instanceof ProfileFragment2);
        View detail = shown((FragmentActivity) main, R.id.drawer_layout).getView();
        assertEquals("Trần Thị Bình", ((TextView) detail.findViewById(R.id.tvHoTen)).getText().toString());
        assertEquals("Mẹ", ((TextView) detail.findViewById(R.id.tvQuanHe)).getText().toString());
        assertEquals("HT3010198765432", ((TextView) detail.findViewById(R.id.tvTheBHYT)).getText().toString());
    }

    @Test
    public void deletingARelativeRemovesItFromTheList() {
        Activity main = profileTab();
        relativeRow(main, "Nguyễn Minh Châu").findViewById(R.id.tvXoa).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tvNoiDung)).getText().toString().contains("Nguyễn Minh Châu"));
        confirm.findViewById(R.id.btnXacNhan).performClick();
        waitFor(() -> findText(main.getWindow().getDecorView(), "Nguyễn Minh Châu") == null);
        assertFalse(shows(main, "Nguyễn Minh Châu"));
        assertTrue(shows(main, "Trần Thị Bình (Mẹ)"));
    }
}
