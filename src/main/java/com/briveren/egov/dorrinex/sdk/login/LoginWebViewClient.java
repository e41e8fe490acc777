/*
 * Drives the login WebView for DorriNexLoginWebFragment and shares state through its public
 * fields: clearHistoryPending, spConfig, authorizeUrl, presenter and listener. Main-frame errors
 * on the login or authorize pages are swapped for a blank page. Each finished page gets scripts
 * that wire its buttons to the fragment's JavaScript bridges. On the success redirect, the auth
 * code is parsed, and the spConfig flags choose one path: pass the code to the listener, send the
 * cookie, or request a token. Any other page reports itself ready.
 */
package com.briveren.egov.dorrinex.sdk.login;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoginWebViewClient extends WebViewClient {
    public final DorriNexLoginWebFragment fragment;

    public LoginWebViewClient(DorriNexLoginWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This runs when about:blank, loaded by onReceivedError, starts. The flag is cleared
        // before clearing history so the clearing happens only once.
        if (fragment.clearHistoryPending) {
            fragment.clearHistoryPending = false;
            view.clearHistory();
        }
        super.onPageStarted(view, url, favicon);
        view.scrollTo(0, 0);
        fragment.listener.showProgress();
        // the query may carry the auth code, so it is left out of the log
        int queryStart = url.indexOf('?');
        Log.e("onPageStarted", queryStart >= 0 ? url.substring(0, queryStart) : url);
    }
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only errors raised while the login or authorize page is showing are handled; other pages
        // keep their error.
        if (view.getUrl().trim().startsWith(DorriNexLoginWebFragment.ssoUrl() + "authenticationendpoint/login.do")
                || view.getUrl().trim().startsWith(DorriNexLoginWebFragment.ssoUrl() + "oauth2/authorize")) {
            if (request.isForMainFrame() && error.getErrorCode() != ERROR_UNKNOWN) {      // replace the failed login page with a blank page
                fragment.clearHistoryPending = true;
                view.clearHistory();
                view.loadUrl("about:blank");
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.scrollTo(0, 0);
        // Each injected script runs in the page that just finished. When an element such as
        // "btnFingerprint" is missing, the script fails inside the page and nothing reaches Java.
        view.loadUrl("javascript:showDiv('Div3G')");
        view.loadUrl("javascript:showDiv('DivFingerPrint')");
        view.loadUrl("javascript:document.getElementById(\"btnFingerprint\").addEventListener(\"click\", function(){\n" +
                "btnFingerprint.performClick()});");

        view.loadUrl("javascript:document.getElementById(\"btn-submit-error\").addEventListener(\"click\", function(){\n" +
                "Android.deleteTouchId();});");

        view.loadUrl("javascript:document.getElementById(\"btn3G\").addEventListener(\"click\", function(){\n" +
                "btn3G4G.performClick()});");

        // The flags are checked in order, so only the first match acts. With gotoUserProfile and
        // getCookieOtp both true, only the listener gets the code. If spConfig is null or no flag
        // is set, the code is parsed but not used.
        if (url.startsWith(DorriNexLoginWebFragment.ssoUrl() + "authenticationendpoint/login-mobile-success.jsp")) {
            String code = DorriNexLoginWebFragment.parseAuthCode(fragment, url);
            if (!code.isEmpty()) {
                if (fragment.spConfig != null && fragment.spConfig.gotoUserProfile) {
                    fragment.listener.onAuthCodeReceived(DorriNexLoginWebFragment.parseAuthCode(fragment, url));
                } else if (fragment.spConfig != null && fragment.spConfig.getCookieOtp) {
                    String loginUrl = fragment.authorizeUrl;
                    // The parsed code is passed to sendCookie as the mobile user id, together with
                    // the cookies for authorizeUrl. If there are no cookies, nothing is sent.
                    String mobileUserId = DorriNexLoginWebFragment.parseAuthCode(fragment, url);
                    String cookieStr = CookieManager.getInstance().getCookie(loginUrl);
                    if(cookieStr!=null){
                        fragment.presenter.sendCookie(CookieManager.getInstance().getCookie(loginUrl), mobileUserId);
                    }
                } else if (fragment.spConfig != null && (fragment.spConfig.getUserInfo || fragment.spConfig.getIdToken || fragment.spConfig.getAccessToken || !fragment.spConfig.authenMethod.isEmpty() || !fragment.spConfig.mappingAccount.isEmpty())) {
                    fragment.presenter.requestToken(DorriNexLoginWebFragment.parseAuthCode(fragment, url));
                }
            }
        } else {
            // onPageReady fires for every page that is not the success redirect, including
            // about:blank. Only the login and authorize pages also show the login form.
            if (view.getUrl().trim().startsWith(DorriNexLoginWebFragment.ssoUrl() + "authenticationendpoint/login.do") || view.getUrl().trim().startsWith(DorriNexLoginWebFragment.ssoUrl() + "oauth2/authorize")) {
                fragment.listener.showLoginForm();
            }

            fragment.listener.onPageReady();
        }
        // Writes the cookies to storage after each finished page, so a cookie read later through
        // CookieManager is still there.
        CookieManager.getInstance().flush();

    }

}
