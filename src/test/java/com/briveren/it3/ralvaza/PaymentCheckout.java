package com.briveren.it3.ralvaza;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.briveren.it3.ralvaza.ui.main.webview.WebViewActivity_;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The payer on the payment gateway's checkout page (served by the backend replacement) in the
 * app's web view: the host's WebView renders no pages, so this reads the page that the web view
 * was given, follows the link that the payer taps, and hands the address that the gateway sends
 * the page to back to the web view's client, as the WebView does.
 */
public final class PaymentCheckout {
    private PaymentCheckout() {
    }

    /** Taps the link whose text is `choice` ("Thanh toán" or "Thanh toán thất bại") on the checkout page. */
    public static void pick(Activity checkout, String choice) throws Exception {
        assertTrue("not the checkout page: " + checkout, checkout instanceof WebViewActivity_);
        WebView webView = ((WebViewActivity_) checkout).webView;
        String page = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("the web view loaded no page", page);
        String html = read(page);
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">" + Pattern.quote(choice) + "</a>").matcher(html);
        assertTrue("no \"" + choice + "\" on the checkout page: " + html, link.find());
        String address = link.group(1).replace("&amp;", "&");
        while (address != null && !shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, request(address))) {
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            c.setInstanceFollowRedirects(false);
            c.getResponseCode();
            address = c.getHeaderField("Location");
            c.disconnect();
        }
        JobDriver.waitForBackground();
    }

    private static String read(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static WebResourceRequest request(String address) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(address);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
