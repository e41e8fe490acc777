package app.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide options the screens load their pictures with: cached on disk once decoded.
 */
public class DefaultImageOptions extends RequestOptions {

    public static RequestOptions create() {
        return new DefaultImageOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public static RequestOptions defaultOptions() {
        return create();
    }

    public static RequestOptions defaults() {
        return create();
    }

    public static RequestOptions get() {
        return create();
    }
}
