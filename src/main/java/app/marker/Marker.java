/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package app.marker;

public interface Marker
{
}
