/*
 * Bundles two byte arrays, storing the passed references without copying them.
 */
package app.bytes;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
