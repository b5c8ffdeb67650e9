/*
 * Holds one process-wide, mutable cache directory path, null until some caller assigns it.
 */
package app.cache.property;

public final class ConfigHolder
{
    public static String mCacheDir;
}
