/*
 * Dialog button listener that cancels the SSL error handler it holds, so the WebView does not go
 * on loading the page.
 */
package app.survey;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.cancel();
    }

    public SslCancelClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }
}
