package app.targets;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded resource to onResourceReady(Object).
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(@NonNull T resource, Transition<? super T> transition) {
        onResourceReady((Object) resource);
    }
}
