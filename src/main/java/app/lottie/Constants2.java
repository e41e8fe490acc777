/*
 * Declares no members; it is an empty final class.
 */
package app.lottie;

public final class Constants2 {
}
