package com.briveren.it3.ralvaza.ui.main.webview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The payment gateway's checkout page (extra "URL", the urlRedirect the gateway gave at init). The
 * gateway sends the payer back to an address carrying responseCode: "00" is paid (RESULT_OK), any
 * other code, or leaving the page, is not paid (RESULT_CANCELED). The caller gets the result under
 * its request code (10017).
 */
public final class WebViewActivity_ extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onPageAddress(request.getUrl());
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("URL");
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * Ends the checkout once the gateway hands back a response code; other pages load as usual.
     */
    public boolean onPageAddress(Uri address) {
        String code = address.getQueryParameter("responseCode");
        if (code == null) {
            return false;
        }
        setResult("00".equals(code) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
        return true;
    }
}
