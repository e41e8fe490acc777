/*
 * Empty final class that declares no fields or methods.
 */
package app.drm;

public final class Constants2 {

}
