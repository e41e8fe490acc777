/*
 * Opens the profile tab of the logged-in main screen and checks its two lists: the account's own
 * profile in lvCaNhan and its relatives in lvNguoiThan, each shown with the relation in
 * parentheses. profileTab and relativeRow are public, so ProfileUpdateJobsTest starts from the
 * same screen and finds rows the same way. The detail test expects a tapped row to put a
 * ProfileFragment2 into drawer_layout.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile tab of the main screen, reached from the launcher after a log-in: the
 * account's own profile and its relatives, a profile's detail, and deleting a relative.
 */
public class PatientProfileJobsTest extends JobDriver {

    /** The main screen of the test account with its profile tab chosen. */
    public static Activity profileTab() {
        Activity main = loggedInMain();
        click(main, R.id.navigation_hoso);
        show(main);
        return main;
    }

    /** The row of the relatives' list whose name holds `name`. */
    public static View relativeRow(Activity main, String name) {
        ListView list = main.findViewById(R.id.lvNguoiThan);
        // Only the list's current child views are searched, so a relative scrolled off screen is
        // not found; the match is by containment because each name is followed by its relation.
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
        // The tap target is the row's llHoSo area, not the row itself.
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
        // Tapping tvXoa asks for confirmation first, and the dialog text must name the relative
        // before anything is removed.
        relativeRow(main, "Nguyễn Minh Châu").findViewById(R.id.tvXoa).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tvNoiDung)).getText().toString().contains("Nguyễn Minh Châu"));
        confirm.findViewById(R.id.btnXacNhan).performClick();
        // Deletion completes asynchronously, so the test waits until the name leaves the whole
        // window before asserting.
        waitFor(() -> findText(main.getWindow().getDecorView(), "Nguyễn Minh Châu") == null);
        assertFalse(shows(main, "Nguyễn Minh Châu"));
        // The other relative stays, so only the confirmed row is removed.
        assertTrue(shows(main, "Trần Thị Bình (Mẹ)"));
    }
}
