/*
 * Loads a Lottie composition from an app asset as a Callable. It parses the asset as a zip archive
 * when its name ends in ".zip" and as JSON otherwise. Both paths use the cache key "asset_" plus
 * the asset name. An IOException while opening or reading is returned as a failed LottieResult
 * instead of being thrown.
 */
package app.lottie;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class AssetCompositionLoader implements Callable {

    public final Context context;

    public final String assetName;

    public AssetCompositionLoader(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    public final Object call() {
        Object result;
        Context context = this.context;
        String assetName = this.assetName;
        try {
            String cacheKey = "asset_" + assetName;
            if (assetName.endsWith(".zip")) {
                ZipInputStream zipInputStream = new ZipInputStream(context.getAssets().open(assetName));
                try {
                    result = com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(zipInputStream, cacheKey);
                } finally {
                    // Closing in finally releases the asset stream even when parsing throws.
                    zipInputStream.close();
                }
            } else {
                result = com.airbnb.lottie.LottieCompositionFactory
                        .fromJsonInputStreamSync(context
                                .getAssets()
                                .open(assetName), cacheKey);
            }
        } catch (IOException e) {
            result = new com.airbnb.lottie.LottieResult<>(e);
        }
        return result;
    }
}
