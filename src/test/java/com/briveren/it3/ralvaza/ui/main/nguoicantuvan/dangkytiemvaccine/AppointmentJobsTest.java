package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkytiemvaccine;

import static org.junit.Assert.assertEquals;
import static com.briveren.it3.ralvaza.JobDriver.waitForBackground;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.google.firebase.FirebaseApp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import com.briveren.it3.ralvaza.ui.main.hoso.lichsudangky.LichSuDangKyActivity_;
import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.quanlylichtaikham.LichTaiKhamActivity_;

/** P09 jobs from their entry screens: vaccination (J38), follow-ups (J39) and registration history (J42). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobsTest {
    /** J38: saving without a vaccine is refused with its message; the history icon shows earlier bookings. */
    @Test
    public void vaccinationNeedsAVaccineAndShowsItsHistory() {
        FragmentActivity screen = open(DangKyTiemVaccineActivity_.class);
        assertTrue(shown(screen, R.id.container) instanceof app.vaccine.VaccineBookingStep2Fragment);
        click(screen, R.id.btnLuu);
        assertEquals("Chưa chọn vắc xin", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.imgHistory);
        assertTrue(shown(screen, R.id.container) instanceof app.vaccine.VaccineHistoryFragment);
    }

    /** J39: the follow-up list loads for its date range, shows its empty state, and lets the user pick another range. */
    @Test
    public void followUpListShowsEmptyStateAndRangePicker() {
        FragmentActivity screen = open(LichTaiKhamActivity_.class);
        assertTrue(shown(screen, R.id.container) instanceof app.followup2.AppointmentListFragment);
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.edtNgay)).getText().toString()
                .matches("\\d\\d/\\d\\d/\\d{4} - \\d\\d/\\d\\d/\\d{4}"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoData).getVisibility());
        click(screen, R.id.imgNgay);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J42: the registration history shows its empty state and lets the user pick the start date. */
    @Test
    public void registrationHistoryShowsEmptyStateAndDatePicker() {
        FragmentActivity screen = open(LichSuDangKyActivity_.class);
        assertTrue(shown(screen, R.id.container) instanceof app.history2.RegistrationHistoryFragment2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llChuaCoDuLieu).getVisibility());
        click(screen, R.id.imgTuNgay);
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.history2.HiddenDayDatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void initializeFirebase() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    /** Starts the screen as the home grid does, and lets its first requests answer. */
    private static FragmentActivity open(Class<? extends FragmentActivity> screen) {
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        waitForBackground();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitForBackground();
    }

    /** The fragment shown in the screen's container. */
    private static Fragment shown(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

}

