/*
 * Holds a single public static field, instance, which nothing here assigns.
 */
package app.data.calls;

public final class ClinicRequests {

    public static ClinicRequests instance;
}
