/*
 * Declares an empty interface with no methods or constants to implement.
 */
package app.tag;

public interface TagA {}
