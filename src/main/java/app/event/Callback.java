package app.event;

/**
 * Declares no members, so implementing it adds no obligations to a class.
 */
public interface Callback<E, D>
{
}
