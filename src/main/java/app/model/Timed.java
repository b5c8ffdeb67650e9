/*
 * Declares one method, getTime, that returns a long value for implementers to supply.
 */
package app.model;

public interface Timed {

    long getTime();
}
