/*
 * Shows a survey page in a WebView with JavaScript and DOM storage turned on, loading the url
 * field once the view is ready. Its client cancels any page that has a certificate error and
 * handles every navigation itself. It pops the host's back stack when a success or failure marker
 * appears in the URL. A back press also pops the host's back stack.
 */
package app.survey;

import android.app.AlertDialog;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.BaseFragment;
import com.briveren.it3.ralvaza.R;

public class SurveyWebFragment extends BaseFragment implements BaseActivity.BackPressedListener {
    /**
     * Set in onViewReady from the attached activity, which must be a SurveyActivity. It stays null
     * until then, so each use checks it.
     */
    public SurveyActivity host;
    public static final int DEFAULT_POSITION = 0;

    public WebView webView;
    public ImageView backButton;

    public String url = "";

    @Override
    public final void onViewReady() {
        if (activity != null) {
            host = (SurveyActivity) activity;
        }


        // webView must already be bound when this runs, or this line fails.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new SurveyWebViewClient());
        webView.loadUrl(this.url);
    }

    @Override
    public final void onBackPressed() {
        if (host != null) {
            host.getSupportFragmentManager().popBackStack();
        }
    }

    public final class SurveyWebViewClient extends WebViewClient {
        // Stops loading on a certificate error and tells the user why
        @Override
        public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
            SurveyWebFragment this_ = SurveyWebFragment.this;
            Context context = this_.context;
            if (context != null) {
                Toast.makeText(context, context.getString(R.string.notification_error_ssl_cert_invalid), Toast.LENGTH_LONG).show();
            }
        }

        // Closes the page once the survey reports success or failure
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL here and then returning true keeps the WebView from loading it a
            // second time.
            webView.loadUrl(url);
            SurveyWebFragment this_ = SurveyWebFragment.this;
            // Outcome is detected by substring, so any URL containing these markers closes the
            // page.
            if (url.contains("complete-survey?responseCode=200")) {
                Context context = this_.context;
                Toast.makeText(context, context.getString(R.string.success_submit), Toast.LENGTH_LONG).show();
                SurveyActivity host = this_.host;
                if (host != null) {
                    host.getSupportFragmentManager().popBackStack();
                }
            } else {
                // The failure branch pops the back stack before showing its toast and returns at
                // once; a duration of 1 equals Toast.LENGTH_LONG.
                if (url.contains("fail-survey?responseCode=500")) {
                    SurveyActivity host2 = this_.host;
                    if (host2 != null) {
                        host2.getSupportFragmentManager().popBackStack();
                    }
                    Toast.makeText(this_.context, this_.context.getString(R.string.fail_submit), 1).show();
                    return true;
                }
            }
            return true;
        }


    }
}
