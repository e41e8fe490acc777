// Stand-in for react-native-webview's view manager (see RNCWebViewModule): it makes plain WebViews.
package com.reactnativecommunity.webview;

import android.webkit.WebView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class RNCWebViewManager extends SimpleViewManager<WebView> {

    @Override
    public String getName() {
        return "RNCWebView";
    }

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        return new WebView(reactContext);
    }

    /**
     * Chrome client of a web view: holds the permission prompts of the page that wait for the
     * user's answer, and asks the host for the permissions still pending.
     */
    public static class RNCWebChromeClient extends android.webkit.WebChromeClient {
        public android.webkit.PermissionRequest permissionRequest;
        public java.util.ArrayList<String> grantedPermissions;
        public android.webkit.GeolocationPermissions.Callback geolocationPermissionCallback;
        public String geolocationPermissionOrigin;
        public boolean permissionsRequestShown;
        public java.util.List<String> pendingPermissions = new java.util.ArrayList<>();
        public com.facebook.react.modules.core.PermissionAwareActivity host;
        public com.facebook.react.modules.core.PermissionListener listener;

        public void requestPermissions(java.util.List<String> permissions) {
            String[] asked = permissions.toArray(new String[0]);
            pendingPermissions = new java.util.ArrayList<>();
            permissionsRequestShown = asked.length > 0;
            if (permissionsRequestShown && host != null) {
                host.requestPermissions(asked, 3, listener);
            }
        }
    }
}
