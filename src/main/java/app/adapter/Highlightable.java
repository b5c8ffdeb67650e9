/*
 * Marker interface with no members, implemented by ColoredClickableSpan.
 */
package app.adapter;

public interface Highlightable {

}
