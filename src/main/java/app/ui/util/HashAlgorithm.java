/*
 * Enum that pairs each hash algorithm constant with a lowercase name string, which getLabel
 * returns for the given constant.
 */
package app.ui.util;

public enum HashAlgorithm {
    MD5("md5"),
    SHA_1("sha-1");

    public String label;

    HashAlgorithm(String label) {
        this.label = label;
    }

    public static String getLabel(HashAlgorithm algorithm) {
        return algorithm.label;
    }
}
