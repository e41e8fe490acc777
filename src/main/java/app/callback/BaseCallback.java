package app.callback;

// Base callback interface
public interface BaseCallback {
    /**
     * Signals completion. The token, list and error callbacks all inherit it.
     */
    void onFinished();
}
