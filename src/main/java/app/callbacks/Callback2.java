package app.callbacks;

@FunctionalInterface
public interface Callback2 {

    /**
     * The only abstract method, so a lambda or method reference can implement this.
     */
    void onDone();
}
