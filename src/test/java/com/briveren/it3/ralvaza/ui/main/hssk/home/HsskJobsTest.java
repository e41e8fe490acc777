package com.briveren.it3.ralvaza.ui.main.hssk.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Test;

/** J53–J55: the national health record from the home grid, its sections and its sharing. */
public class HsskJobsTest extends JobDriver {

    /** The home grid's health-record function, on the main screen of the given account. */
    static Activity recordHome(String phone) {
        grantAsTheUserDoes();
        Activity main = logInFromLauncher(phone, PASSWORD);
        answerPermissions(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started at its start
        }
        View name = findText(main.getWindow().getDecorView(), main.getString(R.string.hssk_cong_dan_home));
        while (name.findViewById(R.id.llChucNang) == null) {
            name = (View) name.getParent();
        }
        name.findViewById(R.id.llChucNang).performClick();
        Activity home = next(main);
        assertTrue(home instanceof HSSKHomePageActivity_);
        waitForBackground();
        show(home);
        return home;
    }

    @Test
    public void theHomeShowsTheAccountsRecord() {
        Activity home = recordHome("0987650002");
        assertTrue(shows(home, "Phạm Văn Minh"));
        assertTrue(shows(home, "079088001122"));
    }
}
