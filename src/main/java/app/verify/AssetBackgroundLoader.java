/*
 * Runnable that opens a file from the app's assets, decodes it into a Drawable and sets it as a
 * view's background. Because it touches the view, it is meant to run on the UI thread, which is
 * how AppUtils posts it.
 */
package app.verify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBackgroundLoader implements Runnable {
    public final Context context;
    public final String assetPath;
    public final View targetView;

    public AssetBackgroundLoader(FragmentActivity context, View targetView, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        // try-with-resources closes the stream after decoding. On an IOException, such as a
        // missing asset, the stack trace is printed and the background is left as it was.
        try (InputStream inputStream = context.getResources().getAssets().open(assetPath)) {
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            targetView.setBackground(drawable);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }
}
