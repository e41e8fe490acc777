/*
 * Holds two byte arrays together as first and second, storing the given references.
 */
package core.bytes;

public final class BytePair {
    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
