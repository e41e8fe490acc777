package app.lottie;

/**
 * The outcome of loading a composition: its value, or the exception that stopped it (a Throwable
 * handed in is always taken as the exception).
 */
public final class LottieResult<V> {

    public final V value;
    public final Throwable exception;

    @SuppressWarnings("unchecked")
    public LottieResult(Object outcome) {
        this.exception = outcome instanceof Throwable ? (Throwable) outcome : null;
        this.value = exception == null ? (V) outcome : null;
    }
}
