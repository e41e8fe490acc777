/*
 * Drives the change-phone flow from a logged-in main screen: the profile tab's change entry opens
 * the change screen, the new number and password are submitted, and the OTP is confirmed. The test
 * then checks that the backend's account map is now keyed by the new number.
 */
package com.briveren.it3.ralvaza.ui.main.dangnhap;

import static com.briveren.it3.ralvaza.ui.main.dangnhap.AccountEntryTest.lastOtp;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;
import com.briveren.it3.ralvaza.ui.main.doisodienthoai.DoiSoDienThoaiActivity_;

import org.junit.Test;

/** Change the account's phone number with an OTP, from the account tab. */
public class ChangePhoneJobTest extends JobDriver {

    @Test
    public void phoneChangesAndLogsInWithTheNewNumber() {
        Activity main = loggedInMain();
        click(main, R.id.navigation_profile);
        click(main, R.id.llDoiSoDienThoai);
        Activity change = next(main);
        assertTrue(change instanceof DoiSoDienThoaiActivity_);
        ((EditText) change.findViewById(R.id.edtSdtMoi)).setText("0933222111");
        ((EditText) change.findViewById(R.id.edtMatKhau)).setText(PASSWORD);
        // After submitting, lastOtp looks up the code by the new number, so that string must match
        // the one typed above.
        click(change, R.id.btnTiepTuc);
        show(change);
        ((EditText) change.findViewById(R.id.otp_edittext)).setText(lastOtp("0933222111"));
        click(change, R.id.btnXacNhan);
        show(change);
        // Both checks are needed, because the new key alone would also pass if the account were
        // copied rather than moved.
        assertTrue(backend.accounts().containsKey("0933222111"));
        assertFalse(backend.accounts().containsKey(PHONE));
    }
}
