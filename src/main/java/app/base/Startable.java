package app.base;

/**
 * Interface cho các unit có thể cho phép start()
 */
public interface Startable {

    /**
     * Start hoạt động của đối tượng unit
     */
    void start();
}
