package app.callbacks;

@FunctionalInterface
public interface DoneCallback {

    /**
     * The only abstract method, so a lambda or method reference can implement this.
     */
    void onDone();
}
