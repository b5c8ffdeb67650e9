package app.cache.convert;

/**
 * This interface declares no methods. Its two type parameters constrain nothing here.
 */
public interface ResultCallback<C, E>
{
}
