/*
 * Runs a login screen: the host activity gets a fragment whose WebView shows the sign-in server's
 * OAuth2 authorize page, built from the client id and secret passed in the arguments. When the
 * config's cookieOtp holds two colon-separated parts, the page is not loaded here; the presenter
 * is asked for a cookie instead. The presenter comes from the app's component in onCreate and is
 * attached only in onViewCreated. Buttons on the page reach Java through three JavaScript bridges,
 * and biometric results come back through onCipherResult. LoginWebViewClient shares this
 * fragment's public fields and calls parseAuthCode on the success redirect.
 */
package com.briveren.egov.dorrinex.sdk.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;

import app.login2.BackKeyListener;
import app.login2.BiometricJsInterface;
import app.login2.GetCookieRequest;
import app.login2.IntentEvent;
import app.login2.Login3G4GJsInterface;
import app.login2.LoginContract;
import weblogin.LoginModule;
import app.login2.LoginView;

import app.crypto.KeyStoreUtil;

import app.resource.BiometricAuthCallback;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.DorriNexApp;
import app.resource.DorriNexComponent;

import scope.FragmentScope;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DorriNexLoginWebFragment extends Fragment implements BiometricAuthCallback.BiometricResultListener, LoginView {

    /**
     * Filled from clientInfo in the form "id:secret". Without a colon, clientSecret is null; with
     * no clientInfo, only clientId is set, to DEFAULT_CLIENT_ID.
     */
    public String clientId, clientSecret;

    /**
     * Set in onAttach by casting the host context, so the host must implement LoginWebListener or
     * the cast throws ClassCastException.
     */
    public LoginWebListener listener;
    public interface LoginWebListener{
        void onPageReady();
        void onLoginComplete();
        void onAuthCodeReceived(String authCode);
        void onRetryRequested();
        void showProgress();
        void showLoginForm();
        void onTokenReceived(DorriNexTokenResponse tokenResponse, String username);
    }
    @BindView(IdResources.login_webview)
    public WebView loginWebview;
    @BindView(IdResources.toolbar)
    public Toolbar toolbar;
    public Unbinder unbinder;
    public LoginContract presenter;
    public static final int defaultIndex = 0;
    public static final String DEFAULT_CLIENT_ID = "6uDaHKpDKQCGL5UJGO0kKZHQrn4a";
    public String pendingValue = "";
    /**
     * Set by LoginWebViewClient after a failed login page. The next page start then clears history
     * again, because clearHistory keeps the entry that is current at the time of the call.
     */
    public boolean clearHistoryPending = false;
    /**
     * onCipherResult expects text, then "]", then Base64 ciphertext, and decrypts only the part
     * after the first "]".
     */
    public String encodedPayload;
    public KeyStoreUtil touchIdManager;
    /**
     * Key alias that TouchIdBridge passes to KeyStoreUtil.deleteKey.
     */
    public String savedUsername;
    /**
     * Kept so LoginWebViewClient can read the cookies stored for this URL after the success
     * redirect.
     */
    public String authorizeUrl;
    public String userInfoJson;

    /**
     * spConfig comes from the fragment arguments; intentConfig comes from the sticky EventBus
     * event.
     */
    public IntentEvent spConfig, intentConfig;


    public DorriNexLoginWebFragment() {
    }

    /** The sign-in server's address (system property ralvaza.sso.url), ending with "/". */
    public static String ssoUrl() {
        String url = System.getProperty("ralvaza.sso.url", "http://localhost:8080/");
        // A trailing "/" is added when missing, so callers can append paths such as
        // "oauth2/authorize" directly.
        return url.endsWith("/") ? url : url + "/";
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        listener = (LoginWebListener) context;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds a login component with a new FragmentScope and takes the presenter from its
        // module's provider.
        DorriNexApp app = (DorriNexApp) getActivity().getApplication();
        DorriNexComponent component = app.component;
        DorriNexComponent.LoginComponent loginComponent = component.new LoginComponent(new FragmentScope());
        LoginModule loginModule = loginComponent.loginModule;
        presenter = (LoginContract) loginModule.presenterProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.dorrinex_fragment_loginweb, container, false);
        // Without this call, onOptionsItemSelected gets no toolbar home clicks.
        setHasOptionsMenu(true);
        //bind view
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        if ((AppCompatActivity) getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The progress indicator stays up until LoginWebViewClient reports a finished page through
        // onPageReady.
        listener.showProgress();
        touchIdManager = new KeyStoreUtil();

        WebSettings webSettings = loginWebview.getSettings();
        // JavaScript must be on, because LoginWebViewClient drives the page with "javascript:"
        // URLs and the bridges below are called from page scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        loginWebview.setOnKeyListener(new BackKeyListener()
        );
        // The names "btnFingerprint", "btn3G4G" and "Android" are the globals used by the scripts
        // that LoginWebViewClient.onPageFinished injects, so the two places must change together.
        loginWebview.addJavascriptInterface(new BiometricJsInterface(this), "btnFingerprint");
        loginWebview.addJavascriptInterface(new Login3G4GJsInterface(this), "btn3G4G");

        loginWebview.addJavascriptInterface(new TouchIdBridge(), "Android");

        loginWebview.setWebViewClient(new LoginWebViewClient(this));

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, no URL is loaded here, but the presenter is still attached and loaded
        // below.
        if (getArguments() != null) {
            //get config and client info
            spConfig = (IntentEvent) getArguments().getSerializable("OBJECT_CONFIG_SP");
            String configValue = spConfig.cookieOtp;
            String clientCode = spConfig.clientInfo;
            if (clientCode != null && !clientCode.isEmpty()) {
                String strs [] = clientCode.split(":");
                clientId = strs[0];
                clientSecret = strs.length > 1 ? strs[1] : null;
            } else {
                clientId = DEFAULT_CLIENT_ID;
            }
            // The "clientConfig" placeholder is replaced by the client id. The redirect URI is the
            // success page that LoginWebViewClient watches for.
            String url = (ssoUrl() + "oauth2/authorize?response_type=code&client_id=clientConfig&redirect_uri=" + ssoUrl() + "authenticationendpoint/login-mobile-success.jsp&scope=openid")
                    .replace("clientConfig",clientId);
            authorizeUrl = url;

            // For example, "1234:2" sends otp "1234" with the client id and secret to getCookie
            // and saves "2" as the server option. A value with no colon just loads the authorize
            // URL.
            if (configValue != null && !configValue.isEmpty()) {
                String strs [] = configValue.split(":");
                if (strs != null && strs.length > 1) {
                    GetCookieRequest request = new GetCookieRequest();
                    request.otp = strs[0];
                    request.secret = clientSecret;
                    request.clientId = clientId;
                    presenter.saveCookieServerOption(strs[1]);
                    presenter.getCookie(request);
                } else {
                    loginWebview.loadUrl(url);
                }
            } else {
                loginWebview.loadUrl(url);
            }
        }
        presenter.attachView(this);
        presenter.loadLoginData();
        presenter.loadKeyStoreLogin();
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the bound WebView and Toolbar. Calling it a second time makes the binding
        // throw.
        unbinder.unbind();
    }

    /**
     * Sticky, so an event posted before registration in onStart is still delivered once the
     * fragment registers. It runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(IntentEvent intentEvent){
        if (intentEvent !=null)
            intentConfig = intentEvent;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up button goes back through the WebView history first and only
                // leaves the screen when that history is empty.
                if(loginWebview.canGoBack()){
                    loginWebview.goBack();
                } else {
                    getActivity().onBackPressed();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Exposed to the page as "Android"; the injected click listener on "btn-submit-error" calls
     * it. Any failure while deleting the key is printed and swallowed.
     */
    public final class TouchIdBridge {
        @JavascriptInterface
        public void deleteTouchId(){
            try {
                touchIdManager.deleteKey(savedUsername);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the fragment on the bus only
        // while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onCipherResult(Cipher cipher, Boolean result) {
        // A false result does nothing. On success, the ciphertext after "]" in encodedPayload is
        // decrypted with the cipher that came with the result, and a failure returns without
        // touching the page.
        if (result) {
            String strs [] = encodedPayload.split("]");
            String decryptTemp = null;
            try {
                decryptTemp = new String(cipher.doFinal(Base64.decode(strs[1], Base64.DEFAULT)), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The plaintext is split on "/", so "u1/p1" passes "u1" and "p1" to the page's
            // handleUsernameAuthenticator, after the "LOCAL " and "FingerPrintAuthenticator"
            // arguments.
            strs = decryptTemp.split("/");
            loginWebview.loadUrl(
                    String.format("javascript:handleUsernameAuthenticator(\"%1$s\",\"%2$s\",\"%3$s\",\"%4$s\")",
                            "LOCAL ", "FingerPrintAuthenticator", strs[0], strs[1]));
        }
    }

    // Returns the auth code from the redirect url and stores the server option that follows it
    public static String parseAuthCode(DorriNexLoginWebFragment fragment, String url) {
        // Example: "...success.jsp?code=abc.2&session_state=x" is cut at "&session_state", then at
        // "code=", giving "abc.2". It returns "abc" and saves "2" as the server option. Any
        // exception, such as a URL with no "code=", leaves the result "", and each call saves the
        // option again.
        String key = "";
        try {
            if (url != null && !url.isEmpty()) {
                String strs[] = url.split("&session_state");
                strs = strs[0].split("code=");
                String strs1[] = strs[1].split("\\.");
                key = strs1[0];
                fragment.presenter.saveCookieServerOption(strs[1].split("\\.")[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

}
