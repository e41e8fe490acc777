package com.briveren.it3.ralvaza.ui.main.khamsuckhoe;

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

import android.widget.TextView;

import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhamngay.DangKyKhamNgayActivity_;

/** P08 jobs from their entry screens: quick booking without an account (J35), health checks (J37). */
@RunWith(RobolectricTestRunner.class)
public class HospitalRegistrationJobsTest {
    /** J35: quick booking asks for the province, then the hospital, before it goes on to the next step. */
    @Test
    public void quickBookingAsksForProvinceThenHospital() {
        FragmentActivity screen = open(DangKyKhamNgayActivity_.class);
        Fragment step1 = shown(screen, R.id.container);
        assertTrue(step1 instanceof app.booking6.RegistrationStep1Fragment);
        click(screen, R.id.btnTiepTuc);
        assertEquals("Vui lòng chọn tỉnh thành", String.valueOf(((TextView) screen.findViewById(R.id.edtTinhThanh)).getError()));
        ((TextView) screen.findViewById(R.id.edtTinhThanh)).setText("Hà Nội");
        click(screen, R.id.btnTiepTuc);
        assertEquals("Vui lòng chọn bệnh viện", String.valueOf(((TextView) screen.findViewById(R.id.edtBenhVien)).getError()));
        ((TextView) screen.findViewById(R.id.edtBenhVien)).setText("Bệnh viện Bạch Mai");
        click(screen, R.id.btnTiepTuc);
        assertTrue(shown(screen, R.id.container) != step1);
    }

    /** J37: the health-check list opens the area picker from its province field. */
    @Test
    public void provinceFieldOpensTheAreaPicker() {
        FragmentActivity screen = open(KhamSucKhoeActivity_.class);
        assertTrue(shown(screen, R.id.container) instanceof healthcheck.district.HealthCheckListFragment);
        click(screen, R.id.edtTinhThanh);
        Fragment picker = shown(screen, R.id.container);
        assertTrue(picker instanceof healthcheck.district.DistrictFragment);
        assertEquals("DANH_MUC_FRAGMENT", picker.getTag());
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

