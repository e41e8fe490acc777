package app.login2;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * The back key goes back in the login page's history while there is one.
 */
public final class BackKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        WebView webView = (WebView) view;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
