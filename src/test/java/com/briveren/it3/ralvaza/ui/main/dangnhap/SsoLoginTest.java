/*
 * Drives the SSO login and the login SDK's screen end to end against the backend replacement. Each
 * test opens the SDK activity, finds its WebView and fetches over plain HTTP the address the SDK
 * loaded. It then posts the login form with submit and passes the redirect address to the WebView
 * client's onPageFinished, as though the WebView had followed it. finished polls until the SDK
 * activity finishes, and fetch never follows redirects, so a 302 yields its Location. webView
 * searches the decor view depth-first for the WebView.
 */
package com.briveren.it3.ralvaza.ui.main.dangnhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;
import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import app.callback2.CallbackDispatcher;
import app.login2.SendCookieResponse;
import app.resource.IdResources;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Log-in with the national e-ID through the SSO's web page, served by the backend replacement. */
public class SsoLoginTest extends JobDriver {

    /** The SSO button opens the SSO page; its user and password lead to the main screen logged in. */
    @Test
    public void ssoLogInReachesTheMainScreenLoggedIn() throws IOException {
        // Starts from AccountEntryTest's guest login screen, whose DorriNex text view opens the
        // SDK activity.
        Activity login = AccountEntryTest.guestLogin();
        click(login, R.id.tvDangNhapDorriNex);
        Activity sso = next(login);
        assertTrue(sso instanceof DorriNexLoginWebActivity);
        WebView web = webView(sso.getWindow().getDecorView());
        // The shadow WebView loads nothing, so the page is fetched directly from the address the
        // SDK asked it to load; a null form makes fetch send a GET.
        String page = fetch(shadowOf(web).getLastLoadedUrl(), null);

        // The WebView posts the page's form and follows the redirect that the SSO answers.
        String success = submit(page, "001089000123", "Dinhdanh@123");
        // The SDK's WebViewClient sees the redirect address as a finished page, which is the step
        // that leads to its result and its finishing.
        shadowOf(web).getWebViewClient().onPageFinished(web, success);
        assertTrue(finished(sso));
        // Robolectric does not deliver an activity result on its own, so the SDK activity's result
        // code and intent are handed to the login activity by hand; without this the main screen
        // is never started.
        shadowOf(login).receiveResult(sso.getIntent(), shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
        Activity main = next(login);
        assertTrue(main instanceof MainActivity_);
        // The main screen must show the full name (hoTen) that the backend keeps for the test
        // account's phone.
        assertTrue(shows(main, backend.accounts().get(PHONE).get("hoTen").getAsString()));
    }

    /** A wrong password keeps the SSO page, with its message, and sends the app nothing. */
    @Test
    public void wrongSsoPasswordStaysOnThePage() throws IOException {
        Activity login = AccountEntryTest.guestLogin();
        click(login, R.id.tvDangNhapDorriNex);
        Activity sso = next(login);
        WebView web = webView(sso.getWindow().getDecorView());
        String page = fetch(shadowOf(web).getLastLoadedUrl(), null);
        // With a wrong password the backend does not answer 302, so submit returns the page's
        // HTML, which must hold the error message.
        String refused = submit(page, "001089000123", "Sai@123");
        assertTrue(refused.contains("Tên đăng nhập hoặc mật khẩu không đúng"));
        assertFalse(sso.isFinishing());
        // After next(login) took the SDK activity, nothing else was started from the login screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    /** The SDK started for a result, as an embedding app calls it, gives back the tokens and the user. */
    @Test
    public void sdkCalledForResultGivesTokensUserInfoAndLogsOut() throws IOException {
        // A bare Activity plays the embedding app; the three GET_ extras ask for the access token,
        // the ID token and the user info.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent call = new Intent(caller, DorriNexLoginWebActivity.class);
        call.putExtra("GET_ACCESS_TOKEN", true);
        call.putExtra("GET_ID_TOKEN", true);
        call.putExtra("GET_USER_INFO", true);
        caller.startActivityForResult(call, 5);
        Activity sdk = next(caller);
        WebView web = webView(sdk.getWindow().getDecorView());
        String success = submit(fetch(shadowOf(web).getLastLoadedUrl(), null), "001092000456", "Dinhdanh@456");
        shadowOf(web).getWebViewClient().onPageFinished(web, success);
        assertTrue(finished(sdk));
        assertEquals(Activity.RESULT_OK, shadowOf(sdk).getResultCode());
        Intent result = shadowOf(sdk).getResultIntent();
        assertFalse(result.getStringExtra("GET_ACCESS_TOKEN_RESULT").isEmpty());
        String idToken = result.getStringExtra("GET_ID_TOKEN_RESULT");
        // The ID token is checked as a JWT: its second dot-separated part is base64url-encoded
        // JSON claims, decoded here to find the phone number claim.
        assertTrue(new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8)
                .contains("\"phone_number\":\"0936777888\""));
        assertTrue(result.getStringExtra("GET_USER_INFO_RESULT").contains("Phạm Thị Hoa"));

        // A second call carrying only LOGOUT_SDK finishes without any page and reports the outcome
        // in LOGOUT_SDK_RESULT.
        Intent logout = new Intent(caller, DorriNexLoginWebActivity.class);
        logout.putExtra("LOGOUT_SDK", true);
        caller.startActivityForResult(logout, 6);
        Activity out = next(caller);
        assertTrue(out.isFinishing());
        assertEquals("LOGOUT_SUCCES", shadowOf(out).getResultIntent().getStringExtra("LOGOUT_SDK_RESULT"));
    }

    /** The SDK screen recreated (turned) before the log-in still gives back the tokens. */
    @Test
    public void sdkRecreatedBeforeTheLogInStillGivesTheTokens() throws IOException {
        Intent call = new Intent(RuntimeEnvironment.getApplication(), DorriNexLoginWebActivity.class);
        call.putExtra("GET_ACCESS_TOKEN", true);
        ActivityController<DorriNexLoginWebActivity> controller = Robolectric.buildActivity(DorriNexLoginWebActivity.class, call).setup();
        // recreate destroys and rebuilds the activity, as a rotation does; the background work is
        // let to finish before the rebuilt screen's WebView is read.
        controller.recreate();
        waitForBackground();
        Activity sdk = controller.get();
        WebView web = webView(sdk.getWindow().getDecorView());
        String success = submit(fetch(shadowOf(web).getLastLoadedUrl(), null), "001092000456", "Dinhdanh@456");
        shadowOf(web).getWebViewClient().onPageFinished(web, success);
        assertTrue(finished(sdk));
        assertFalse(shadowOf(sdk).getResultIntent().getStringExtra("GET_ACCESS_TOKEN_RESULT").isEmpty());
    }

    /** Client info that holds only the client id, and a one-time code alone, still open the SSO page. */
    @Test
    public void sdkCalledWithOnlyAClientIdAndACodeShowsTheSsoPage() {
        Intent call = new Intent(RuntimeEnvironment.getApplication(), DorriNexLoginWebActivity.class);
        call.putExtra("CLIENT_INFO", "ralvaza-app");
        call.putExtra("COOKIE_OTP", "123456");
        Activity sdk = start(call);
        String page = shadowOf(webView(sdk.getWindow().getDecorView())).getLastLoadedUrl();
        // The loaded address must be an OAuth2 authorize request carrying the given id as
        // client_id.
        assertTrue(page.contains("oauth2/authorize?") && page.contains("client_id=ralvaza-app"));
    }

    /** The answer to the sent cookie completes the log-in, which ends the SSO screen. */
    @Test
    public void aSentCookieAnswerCompletesTheLogIn() {
        Intent call = new Intent(RuntimeEnvironment.getApplication(), DorriNexLoginWebActivity.class);
        call.putExtra("CLIENT_INFO", "ralvaza-app");
        DorriNexLoginWebActivity sdk = (DorriNexLoginWebActivity) start(call);
        // The login fragment is found by its resource id to reach its presenter.
        DorriNexLoginWebFragment web = (DorriNexLoginWebFragment) sdk.getSupportFragmentManager().findFragmentById(IdResources.fragment_login_web);
        // An empty SendCookieResponse is delivered to the presenter through a CallbackDispatcher
        // created with 2; that alone must finish the activity.
        new CallbackDispatcher(web.presenter, 2).accept(new SendCookieResponse());
        assertTrue(sdk.isFinishing());
    }

    /** Whether the SSO screen finished once its token request answered (the shared host is slow at times). */
    static boolean finished(Activity sso) {
        // Repeats waitFor up to eight times and stops early once the activity is finishing; the
        // last check gives the answer whether or not the waits ran out.
        for (int i = 0; i < 8 && !sso.isFinishing(); i++) {
            waitFor(sso::isFinishing);
        }
        return sso.isFinishing();
    }

    /** Posts the page's form with the user and password: the redirect's address, or the page shown. */
    static String submit(String page, String user, String password) throws IOException {
        // The redirect_uri comes from the page's hidden input so the post returns to the address
        // the SDK gave; the assert fails when the page has none.
        Matcher back = Pattern.compile("name=\"redirect_uri\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(back.find());
        // Each value is URL-encoded in UTF-8, so "Dinhdanh@123" is sent as Dinhdanh%40123.
        String form = "redirect_uri=" + URLEncoder.encode(back.group(1), "UTF-8")
                + "&username=" + URLEncoder.encode(user, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        // Posted to the backend's login endpoint; a successful login answers 302 and fetch returns
        // its Location.
        return fetch(backend.url() + "authenticationendpoint/login.do", form);
    }

    /**
     * GETs url when form is null, else POSTs form as a url-encoded body; returns a 302's Location
     * header, otherwise the body as UTF-8.
     */
    static String fetch(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Without this, HttpURLConnection would follow the 302 itself and the redirect address
        // would be lost.
        c.setInstanceFollowRedirects(false);
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Only 302 counts as a redirect; other codes go on to read the body, and getInputStream
        // throws an IOException for error statuses, which fails the test.
        if (c.getResponseCode() == 302) {
            return c.getHeaderField("Location");
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the view itself when it is a WebView, else the first WebView found among its
     * children in order, or null when there is none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
