package app.webkit;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * The WebView support-library features that the installed WebView offers.
 */
public interface WebViewFeatureProvider {
    String[] getSupportedFeatures2();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
