package app.cache.convert;

/**
 * Converts a cached model C into the app's model E (the converters add the reverse as an overload).
 */
public interface ResultCallback<C, E>
{
    E convert(C cache);
}
