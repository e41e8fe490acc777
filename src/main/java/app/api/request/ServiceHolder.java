/*
 * Declares one static ServiceHolder slot that this class itself never fills.
 */
package app.api.request;

public final class ServiceHolder {
    public static ServiceHolder instance;
}
