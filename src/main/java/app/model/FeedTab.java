/*
 * Enumerates three feed tab constants: RECOMMEND, ACTIVITY and NONE.
 */
package app.model;

public enum FeedTab
{
    RECOMMEND, ACTIVITY, NONE
}
