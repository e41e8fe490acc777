package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.buoc0_dangkykham;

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

import com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.DangKyKhamBenhActivity_;

/** P07 jobs from their entry screens: remote consultation booking (J30). */
@RunWith(RobolectricTestRunner.class)
public class ConsultationJobsTest {
    /** J30: the first step of a remote consultation hands on to the booking steps. */
    @Test
    public void addingAConsultationOpensTheBookingSteps() {
        FragmentActivity step0 = open(DangKyKhamStep0Activity_.class);
        assertTrue(shown(step0, R.id.flContainer) instanceof app.consult.ConsultStep0Fragment);
        click(step0, R.id.btnAdd);
        Intent next = shadowOf(step0).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DangKyKhamBenhActivity_.class.getName(), next.getComponent().getClassName());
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

