/*
 * Empty configuration type accepted by the PopupHelper constructor.
 */
package app.widget;

public class PopupConfig {
}
