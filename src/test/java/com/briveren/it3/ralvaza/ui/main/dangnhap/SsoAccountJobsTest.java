package com.briveren.it3.ralvaza.ui.main.dangnhap;

import static com.briveren.it3.ralvaza.ui.main.dangnhap.SsoLoginTest.fetch;
import static com.briveren.it3.ralvaza.ui.main.dangnhap.SsoLoginTest.submit;
import static com.briveren.it3.ralvaza.ui.main.dangnhap.SsoLoginTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import androidx.biometric.BiometricManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.egov.dorrinex.sdk.account.DorriNexAccountActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province.DorriNexProviceDialogFragment;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;
import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import app.crypto.AndroidKeyStoreStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.time.Duration;

/**
 * The SSO SDK's account screens, reached as an embedding app reaches them: the SDK
 * started with GOTO_SDK_USER_PROFILE, the SSO log-in page, then the account screen's profile hub.
 */
public class SsoAccountJobsTest extends JobDriver {

    /** The authenticators listed, one deleted; a new password and a new username kept by the SSO. */
    @Test
    public void accountSecurityListsDeletesAndChangesCredentials() throws IOException {
        Activity account = profile("001095000789", "Dinhdanh@789");
        Activity security = security(account);
        RecyclerView rows = security.findViewById(R.id.recycler_authent);
        // Three sections with their rows: two phone numbers, a digital signature, and the two fixed rows.
        assertEquals(3 + 2 + 3, rows.getAdapter().getItemCount());

        // The first phone number's delete icon, confirmed: the SSO keeps the other two, the
        // answer's message shows and the list is read again.
        int sms = row(rows, "Xác thực bằng số điện thoại") + 1;
        holder(rows, sms).itemView.findViewById(R.id.iv_edit).performClick();
        confirm();
        assertEquals(2, authenticators("sso-0003").size());
        assertTrue(snackbar(security, "Thành công"));
        waitFor(() -> rows.getAdapter().getItemCount() == 2 + 2 + 3);
        assertEquals(2 + 2 + 3, rows.getAdapter().getItemCount());

        // "Đổi mật khẩu": the new password logs in at the SSO, the old one no more.
        holder(rows, row(rows, "Đổi mật khẩu")).itemView.findViewById(R.id.iv_edit).performClick();
        Activity password = next(security);
        type(password, R.id.oldPassValue, "Dinhdanh@789");
        type(password, R.id.newPassValue, "Moi@2026ab");
        type(password, R.id.reNewPassValue, "Moi@2026ab");
        click(password, R.id.btn_change_password);
        assertEquals("Moi@2026ab", sso("sso-0003").get("password").getAsString());
        assertTrue(snackbar(password, "Thành công"));
        assertTrue(logsIn("001095000789", "Moi@2026ab"));
        assertTrue(!logsIn("001095000789", "Dinhdanh@789"));

        // "Đổi tên tài khoản": the SSO knows the user by the new name.
        holder(rows, row(rows, "Đổi tên tài khoản")).itemView.findViewById(R.id.iv_edit).performClick();
        Activity username = next(security);
        type(username, R.id.newUserNameValue, "tuan.le.2026");
        type(username, R.id.passTextValue, "Moi@2026ab");
        click(username, R.id.btn_change_accout);
        assertTrue(snackbar(username, "Thành công"));
        assertTrue(logsIn("tuan.le.2026", "Moi@2026ab"));

        // The security screen opened again lists the phone number that is left.
        security.finish();
        Activity again = security(account);
        assertEquals(2 + 2 + 3, ((RecyclerView) again.findViewById(R.id.recycler_authent)).getAdapter().getItemCount());
    }

    /** A section's delete icon, confirmed: the SSO drops every authenticator of that type and the list is read again. */
    @Test
    public void authenticatorGroupDeleted() throws IOException {
        Activity account = profile("001092000456", "Dinhdanh@456");
        Activity security = security(account);
        RecyclerView rows = security.findViewById(R.id.recycler_authent);
        holder(rows, row(rows, "Xác thực bằng số điện thoại")).itemView.findViewById(R.id.iv_edit_header).performClick();
        confirm();
        assertEquals(1, authenticators("sso-0002").size());
        waitFor(() -> rows.getAdapter().getItemCount() == 2 + 3);
        assertEquals(2 + 3, rows.getAdapter().getItemCount());
    }

    /**
     * Fingerprint enrolment from the security screen: the switch, the host's prompt passed
     * (device key store: its stand-in), the password: the SSO lists the fingerprint and the
     * security screen opened again shows it enrolled.
     */
    @Test
    @Config(shadows = CryptoBiometricPrompt.class)
    public void fingerprintEnrolled() throws IOException {
        AndroidKeyStoreStandIn.install();
        try {
            enrolFingerprint();
        } finally {
            java.security.Security.removeProvider("AndroidKeyStore");
        }
    }

    private void enrolFingerprint() throws IOException {
        Activity account = profile("001089000123", "Dinhdanh@123");
        Activity security = security(account);
        Activity touch = fingerprintOn(account, security);
        boolean finger = false;
        for (JsonElement a : authenticators("sso-0001")) {
            finger |= a.getAsJsonObject().get("type").getAsString().equals("FINGERPRINT");
        }
        assertTrue(finger);

        Activity again = reopened(account, security, touch);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_biometric_authen).getVisibility());
    }

    /**
     * Fingerprint login turned off right after enrolment while the SSO can't be reached: the switch
     * goes back on and the security screen opened again still shows the fingerprint enrolled.
     */
    @Test
    @Config(shadows = CryptoBiometricPrompt.class)
    public void fingerprintKeptWhenRemovalFails() throws IOException {
        AndroidKeyStoreStandIn.install();
        try {
            Activity account = profile("001089000123", "Dinhdanh@123");
            Activity security = security(account);
            Activity touch = fingerprintOn(account, security);
            ((CompoundButton) touch.findViewById(R.id.switch_touch)).setChecked(false);
            backend.stop();
            try {
                confirm();
            } finally {
                backend.start();
            }
            assertTrue(((CompoundButton) touch.findViewById(R.id.switch_touch)).isChecked());
            Activity again = reopened(account, security, touch);
            assertEquals(View.VISIBLE, again.findViewById(R.id.ll_biometric_authen).getVisibility());
        } finally {
            java.security.Security.removeProvider("AndroidKeyStore");
        }
    }

    /** On the security screen's setting row: the switch, the host's prompt passed, the password; the switch stays on. */
    private static Activity fingerprintOn(Activity account, Activity security) {
        ShadowBiometricManager sensor = Shadow.extract(account.getSystemService(android.hardware.biometrics.BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        click(security, R.id.ll_setting_biometric);
        Activity touch = next(security);
        ((CompoundButton) touch.findViewById(R.id.switch_touch)).setChecked(true);
        waitForBackground();
        CryptoBiometricPrompt.succeed();
        waitForBackground();
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        lastEditText(password.getWindow().getDecorView()).setText("Dinhdanh@123");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForBackground();
        assertTrue(((CompoundButton) touch.findViewById(R.id.switch_touch)).isChecked());
        return touch;
    }

    private static EditText lastEditText(View view) {
        EditText found = view instanceof EditText ? (EditText) view : null;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText inner = lastEditText(((android.view.ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /**
     * The identity attributes shown from the SSO; the e-mail changed, kept and shown changed;
     * an emptied phone number refused; the birthplace picker lists the SSO's provinces.
     */
    @Test
    public void identityAttributesShownAndUpdated() throws IOException {
        Activity account = profile("001089000123", "Dinhdanh@123");
        click(account, R.id.btn_infror_identifi);
        Activity identity = next(account);
        settle(identity);
        RecyclerView rows = identity.findViewById(R.id.movies_listing);
        assertEquals(13, rows.getAdapter().getItemCount());
        assertTrue(shows(identity, "Nguyễn Văn An"));
        // "Lưu" and "Hủy" show only in edit mode.
        assertTrue(!identity.findViewById(R.id.btn_positive).isShown());

        shadowOf(identity).clickMenuItem(R.id.dorrinex_action_edit);
        assertTrue(identity.findViewById(R.id.btn_negative).isShown());
        // The birthplace's picker lists the provinces of the SSO.
        value(rows, 3).performClick();
        waitForBackground();
        DorriNexProviceDialogFragment picker = (DorriNexProviceDialogFragment)
                ((FragmentActivity) identity).getSupportFragmentManager().findFragmentByTag("Select Quantity");
        waitFor(() -> picker.spinState.getCount() > 0);
        assertEquals(2, picker.spinState.getCount());
        picker.dismiss();
        waitForBackground();
        value(rows, 7).setText("");
        click(identity, R.id.btn_positive);
        assertTrue(shows(identity, "Số điện thoại không hợp lệ"));
        value(rows, 7).setText("0912345678");
        value(rows, 8).setText("an.moi@example.vn");
        click(identity, R.id.btn_positive);
        assertEquals("an.moi@example.vn", attribute("sso-0001", "mail"));

        identity.finish();
        click(account, R.id.btn_infror_identifi);
        Activity again = next(account);
        settle(again);
        RecyclerView shown = again.findViewById(R.id.movies_listing);
        assertEquals("an.moi@example.vn", value(shown, 8).getText().toString());
    }

    /**
     * Two accounts linked (an empty password refused); the first's e-mail copied to the SSO
     * user by the update screen; the list shows both under their services; one deleted.
     */
    @Test
    public void federatedLinksAddedUpdatedAndDeleted() throws IOException {
        Activity account = profile("001092000456", "Dinhdanh@456");
        click(account, R.id.btn_account_link);
        Activity links = next(account);
        settle(links);
        click(links, R.id.iv_add_account_link);
        waitFor(() -> ((Spinner) links.findViewById(R.id.spin_state)).getCount() == 2);
        type(links, R.id.newUserNameValue, "hoa.dvc");
        type(links, R.id.passTextValue, "");
        click(links, R.id.btn_add_account);
        assertTrue(snackbar(links, "Tài khoản hoặc mật khẩu đang để trống"));
        type(links, R.id.passTextValue, "Dvc@2026");
        click(links, R.id.btn_add_account);

        // The update screen lists the linked account's attributes; the e-mail ticked and kept.
        settle(links);
        RecyclerView attrs = links.findViewById(R.id.recycler_account_link_update);
        assertTrue(shows(links, "hoa.dvc@dichvucong.example.vn"));
        ((CheckBox) holder(attrs, 0).itemView.findViewById(R.id.checkbox_update_account_update)).setChecked(true);
        click(links, R.id.btn_positive_accout_update);
        assertEquals("hoa.dvc@dichvucong.example.vn", attribute("sso-0002", "mail"));

        // The flow starts the list again; the second account, of the other service, linked without an update.
        Activity list = next(links);
        settle(list);
        click(list, R.id.iv_add_account_link);
        Spinner services = list.findViewById(R.id.spin_state);
        waitFor(() -> services.getCount() == 2);
        services.setSelection(1);
        settle(list);
        type(list, R.id.newUserNameValue, "hoa.bhxh");
        type(list, R.id.passTextValue, "Bhxh@2026");
        click(list, R.id.btn_add_account);
        assertTrue(shows(list, "45 Kim Mã"));
        click(list, R.id.btn_negativeupdate_account_update);

        Activity again = next(list);
        settle(again);
        RecyclerView rows = again.findViewById(R.id.recycler_account_link);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertTrue(shows(again, "Cổng dịch vụ công") && shows(again, "Bảo hiểm xã hội"));
        assertEquals(2, links("sso-0002").size());

        // The dvc link deleted: gone from the SSO and from the list read again.
        holder(rows, row(rows, "hoa.dvc")).itemView.findViewById(R.id.iv_edit).performClick();
        confirm();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(1, links("sso-0002").size());
        assertEquals("hoa.bhxh", links("sso-0002").get(0).getAsJsonObject().get("username").getAsString());
        assertTrue(findText(rows, "hoa.dvc") == null);
    }

    /** The value field of the attribute row. */
    private static EditText value(RecyclerView rows, int position) {
        return holder(rows, position).itemView.findViewById(R.id.edt_value);
    }

    /** The row at the position, with the whole list laid out (as on a tall screen). */
    private static RecyclerView.ViewHolder holder(RecyclerView rows, int position) {
        waitForBackground();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 6000);
        return rows.findViewHolderForAdapterPosition(position);
    }

    private static String attribute(String sub, String name) {
        for (JsonElement a : sso(sub).getAsJsonArray("attributes")) {
            if (a.getAsJsonObject().get("name").getAsString().equals(name)) {
                return a.getAsJsonObject().get("value").getAsString();
            }
        }
        throw new AssertionError(name);
    }

    private static JsonArray links(String sub) {
        return sso(sub).getAsJsonArray("links");
    }

    /** The SDK started for its user profile, logged in at the SSO page: its account screen. */
    private static Activity profile(String user, String password) throws IOException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent call = new Intent(caller, DorriNexLoginWebActivity.class);
        call.putExtra("GOTO_SDK_USER_PROFILE", true);
        caller.startActivityForResult(call, 3);
        Activity sdk = next(caller);
        WebView web = webView(sdk.getWindow().getDecorView());
        String success = submit(fetch(shadowOf(web).getLastLoadedUrl(), null), user, password);
        shadowOf(web).getWebViewClient().onPageFinished(web, success);
        Activity account = next(sdk);
        assertTrue(account instanceof DorriNexAccountActivity);
        return account;
    }

    /** The account screen's authentication entry: the security screen, opened and loaded. */
    private static Activity security(Activity account) {
        click(account, R.id.btn_authentication);
        Activity security = next(account);
        settle(security);
        return security;
    }

    /** The fingerprint and security screens closed, then the security screen opened again. */
    private static Activity reopened(Activity account, Activity security, Activity touch) {
        touch.finish();
        security.finish();
        waitForBackground();
        return security(account);
    }

    /** Whether the SSO's log-in page takes the user and password (it sends the app its code). */
    private static boolean logsIn(String user, String password) throws IOException {
        String page = fetch(backend.url() + "oauth2/authorize?redirect_uri=" + backend.url()
                + "authenticationendpoint/login-mobile-success.jsp", null);
        return submit(page, user, password).contains("code=");
    }

    private static int row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holder(rows, i);
            if (holder != null && findText(holder.itemView, text) != null) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForBackground();
    }

    /**
     * A snackbar waits in line until one that an earlier screen left has slid out, and sliding
     * takes the host's clock, so the clock moves on while waiting for the message.
     */
    private static boolean snackbar(Activity screen, String text) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(screen.getWindow().getDecorView(), text) != null;
        });
        return findText(screen.getWindow().getDecorView(), text) != null;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static JsonObject sso(String sub) {
        for (JsonElement u : backend.data().getAsJsonArray("sso-users")) {
            if (u.getAsJsonObject().get("sub").getAsString().equals(sub)) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError(sub);
    }

    private static JsonArray authenticators(String sub) {
        return sso(sub).getAsJsonArray("authenticators");
    }
}
