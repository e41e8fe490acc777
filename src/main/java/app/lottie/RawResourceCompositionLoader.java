/*
 * Parses a raw resource as Lottie JSON under the cache key "rawRes_" plus the resource id. When
 * the id names no resource, it returns a failed LottieResult instead.
 */
package app.lottie;

import android.content.Context;
import android.content.res.Resources;

import java.util.concurrent.Callable;

public final class RawResourceCompositionLoader implements Callable {

    public final Context context;

    public final int resourceId;

    public RawResourceCompositionLoader(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    @Override
    public final Object call() {
        Object result;
        Context context = this.context;
        int resourceId = this.resourceId;
        try {
            // Only Resources.NotFoundException is caught; for id 5 the key is "rawRes_5".
            result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(context.getResources().openRawResource(resourceId),
                    "rawRes_" + resourceId);
        } catch (Resources.NotFoundException e) {
            result = new com.airbnb.lottie.LottieResult<>(e);
        }
        return result;
    }
}
