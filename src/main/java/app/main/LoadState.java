/*
 * Names the four states a page load reports, consumed by LoadStateConsumer.
 */
package app.main;

public enum LoadState {
    LOADING,
    ERROR,
    EMPTY,
    COMPLETE
}
