package intents;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the screens' intent builders: holds the context to start from and the intent, aimed at
 * the screen's class, that the builder fills with extras.
 */
public abstract class IntentBuilderBase<T extends IntentBuilderBase<T>> {
    public final Context context;
    public final Intent intent;

    public IntentBuilderBase(Context context, Class<?> target) {
        this.context = context;
        this.intent = new Intent(context, target);
    }

    @SuppressWarnings("unchecked")
    public final T extra(String name, java.io.Serializable value) {
        intent.putExtra(name, value);
        return (T) this;
    }

    public final Intent get() {
        return intent;
    }
}
