package app.event;

/**
 * Maps one value to another; the mappers of this package implement it.
 */
public interface Callback<E, D>
{
    D map(E type);
}
