package com.briveren.it3.ralvaza.ui.main.lichsukhambenh;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Test;

/** J46: the exam-history screen, opened from the home grid, lists the visits of the chosen hospital account. */
public class ExamHistoryTest extends JobDriver {

    @Test
    public void examHistoryListsTheAccountsVisits() {
        Activity main = loggedInMain();
        click(main, R.id.llLichhHenKham);
        Activity history = next(main);
        assertTrue(history instanceof LichSuKhamBenhActivity_);
        assertTrue(shows(history, "HS-0031"));
        assertTrue(shows(history, "HS-0042"));
        assertTrue(shows(history, "05/12/2026"));
        assertTrue(shows(history, "250.000 vnđ"));
    }
}
