package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkytiemvaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsudangky.LichSuDangKyActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.quanlylichtaikham.LichTaiKhamActivity_;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** P09 jobs from the program's start: vaccination (J38), follow-ups (J39) and registration history (J42). */
public class AppointmentJobsTest extends JobDriver {

    /** The main screen's home grid opens the function whose name is this string. */
    private static Activity fromHomeGrid(int name) {
        Activity main = skipStarted(loggedInMain());
        View item = findText(main.getWindow().getDecorView(), main.getString(name));
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.llChucNang).performClick();
        waitForBackground();
        return next(main);
    }

    /** Lets the next frames draw (a list lays its rows out on a frame), then shows the screen. */
    private static Activity frame(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        show(screen);
        return screen;
    }

    /** Leaves aside the screens that the main screen opened by itself (the permission request). */
    private static Activity skipStarted(Activity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // already handled by the host
        }
        return main;
    }

    /** J39: the follow-up list shows the account's two follow-ups of the coming 60 days. */
    @Test
    public void followUpsListed() {
        Activity screen = fromHomeGrid(R.string.quan_ly_lich_hen_tai_kham_home);
        assertTrue(screen.getClass().getName(), screen instanceof LichTaiKhamActivity_);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_danhsach)).getAdapter().getItemCount());
        assertTrue(shows(frame(screen), "Tái khám tim mạch"));
        assertTrue(shows(screen, "Tái khám nội tiết"));
    }

    /** J39: deleting a follow-up, once confirmed, removes it from the backend and from the list. */
    @Test
    public void followUpDeleted() {
        Activity screen = frame(fromHomeGrid(R.string.quan_ly_lich_hen_tai_kham_home));
        RecyclerView list = screen.findViewById(R.id.rv_danhsach);
        list.getChildAt(0).findViewById(R.id.ivXoa).performClick();
        waitForBackground();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnXacNhan).performClick();
        waitForBackground();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(frame(screen), "Tái khám nội tiết"));
        assertFalse(shows(screen, "Tái khám tim mạch"));
    }

    /** J42: the registrations history lists the two registrations of the last year, not the older one. */
    @Test
    public void registrationHistoryListsTheRange() {
        Activity main = loggedInMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationViewEx);
        tabs.setSelectedItemId(R.id.navigation_info);
        waitForBackground();
        click(skipStarted(main), R.id.llLichSuDangKy);
        Activity screen = next(main);
        assertTrue(screen instanceof LichSuDangKyActivity_);
        ListView list = screen.findViewById(R.id.lvLichSu);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(screen, "Khám tổng quát") || shows(screen, "#8001"));
        assertFalse(shows(screen, "#8003"));
    }
}
