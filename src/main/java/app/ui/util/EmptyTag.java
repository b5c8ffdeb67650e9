/*
 * Empty marker type; the StatusBarUtil implementation constructors take one as a parameter and are
 * always passed null.
 */
package app.ui.util;

public class EmptyTag {}
